/*
 * Plain data holder for a link type, a summed integer score and a type name, each read and written
 * through its own getter and setter.
 */
package com.qy.vnc.fragment;

public class ScoreInfo {
	private String link_type;
	private int sumscore;
	private String type_name;

	public String getLink_type() {
		return link_type;
	}

	public void setLink_type(String link_type) {
		this.link_type = link_type;
	}

	public int getSumscore() {
		return sumscore;
	}

	public void setSumscore(int sumscore) {
		this.sumscore = sumscore;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
