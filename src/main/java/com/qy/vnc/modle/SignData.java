/*
 * Carries one record of string values: agent and creator ids, a GPS position and address, a group
 * id and name, a note, an offset, a wid, and paired work-on and work-off values with their names.
 * Each setter stores its argument unchecked, nulls included, and returns this same instance, so
 * several assignments can be chained in one expression. Getters hand back the stored reference.
 */
package com.qy.vnc.modle;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs.
 */
public class SignData  {

    private String agent_id;
    private String creator_id;
    /**
     * Longitude is spelled with a gps prefix while latitude and address use gpx, and the accessors
     * follow each spelling exactly, so code that pairs them must use both forms.
     */
    private String gpslongitude;
    private String gpxaddress;
    private String gpxlatitude;
    private String group_id;
    private String group_name;
    private String note;
    /**
     * Kept as text like every other field; nothing here parses or range-checks it, so any numeric
     * use is up to the reader.
     */
    private String offset;
    private String wid;
    private String worktimeoff;
    private String worktimeoffname;
    private String worktimeon;
    private String worktimeonname;

    public String getAgent_id() {
        return agent_id;
    }

    /**
     * Returning this enables chains such as new SignData().setAgent_id(a).setGroup_id(g), which
     * yield the same object with both fields set.
     */
    public SignData setAgent_id(String agent_id) {
        this.agent_id = agent_id;
        return this;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public SignData setCreator_id(String creator_id) {
        this.creator_id = creator_id;
        return this;
    }

    public String getGpslongitude() {
        return gpslongitude;
    }

    public SignData setGpslongitude(String gpslongitude) {
        this.gpslongitude = gpslongitude;
        return this;
    }

    public String getGpxaddress() {
        return gpxaddress;
    }

    public SignData setGpxaddress(String gpxaddress) {
        this.gpxaddress = gpxaddress;
        return this;
    }

    public String getGpxlatitude() {
        return gpxlatitude;
    }

    public SignData setGpxlatitude(String gpxlatitude) {
        this.gpxlatitude = gpxlatitude;
        return this;
    }

    public String getGroup_id() {
        return group_id;
    }

    public SignData setGroup_id(String group_id) {
        this.group_id = group_id;
        return this;
    }

    public String getGroup_name() {
        return group_name;
    }

    public SignData setGroup_name(String group_name) {
        this.group_name = group_name;
        return this;
    }

    public String getNote() {
        return note;
    }

    public SignData setNote(String note) {
        this.note = note;
        return this;
    }

    public String getOffset() {
        return offset;
    }

    public SignData setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    public String getWid() {
        return wid;
    }

    public SignData setWid(String wid) {
        this.wid = wid;
        return this;
    }

    public String getWorktimeoff() {
        return worktimeoff;
    }

    public SignData setWorktimeoff(String worktimeoff) {
        this.worktimeoff = worktimeoff;
        return this;
    }

    public String getWorktimeoffname() {
        return worktimeoffname;
    }

    public SignData setWorktimeoffname(String worktimeoffname) {
        this.worktimeoffname = worktimeoffname;
        return this;
    }

    public String getWorktimeon() {
        return worktimeon;
    }

    public SignData setWorktimeon(String worktimeon) {
        this.worktimeon = worktimeon;
        return this;
    }

    public String getWorktimeonname() {
        return worktimeonname;
    }

    public SignData setWorktimeonname(String worktimeonname) {
        this.worktimeonname = worktimeonname;
        return this;
    }
}
