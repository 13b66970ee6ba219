/*
 * Tree node with an integer id, a name, a list of PersonInfo items and a list of child DepartInfo
 * nodes, so nesting can go to any depth. Setters keep the given list references as they are, and
 * every field is null or zero until set.
 */
package com.qy.vnc.approval.tree;

import java.util.List;

public class DepartInfo {
	private int NODEID;
	private String NODENAME;
	private List<PersonInfo> ITEMS;
	private List<DepartInfo> CHILD;
	public int getNODEID() {
		return NODEID;
	}
	public void setNODEID(int nODEID) {
		NODEID = nODEID;
	}
	public String getNODENAME() {
		return NODENAME;
	}
	public void setNODENAME(String nODENAME) {
		NODENAME = nODENAME;
	}
	public List<PersonInfo> getITEMS() {
		return ITEMS;
	}
	public void setITEMS(List<PersonInfo> iTEMS) {
		ITEMS = iTEMS;
	}
	public List<DepartInfo> getCHILD() {
		return CHILD;
	}
	public void setCHILD(List<DepartInfo> cHILD) {
		CHILD = cHILD;
	}

	
	
}
