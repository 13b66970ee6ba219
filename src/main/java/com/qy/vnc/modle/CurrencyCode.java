/*
 * A mutable id/name pair for choice lists, with an optional score. The no-argument constructor
 * leaves every field null, and the two-argument one sets id and name while leaving score null.
 */
package com.qy.vnc.modle;

/**
 * 通用代码 (an entry of a choice list, with the score some lists carry).
 */
public class CurrencyCode {
    private String id;
    private String name;
    /**
     * Score is kept as a String and stays null unless set, so callers must handle its absence
     * before treating it as a number.
     */
    private String score;

    public CurrencyCode() {
    }

    public CurrencyCode(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
