/*
 * Plain holder for two string values, CODENO and CODENAME, with a getter and setter for each.
 */
package com.qy.vnc.approval.bean;

public class VisitPersonInfo {
	private String CODENO;
	private String CODENAME;
	public String getCODENO() {
		return CODENO;
	}
	public void setCODENO(String cODENO) {
		CODENO = cODENO;
	}
	public String getCODENAME() {
		return CODENAME;
	}
	public void setCODENAME(String cODENAME) {
		CODENAME = cODENAME;
	}
}
