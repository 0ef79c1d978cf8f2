package com.elvavan.cnmeach.module.personalinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sworn brotherhood of a user (vCard "jiebai"): its name, state and fellows.
 */
public class SwornInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String status;
	private String callname;
	private int isaddnew;
	private int ismodiinfo;
	private int ismejoin;
	private ArrayList<SimpleUser> fellows = new ArrayList<SimpleUser>();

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCallname() {
		return callname;
	}

	public void setCallname(String callname) {
		this.callname = callname;
	}

	public int getIsaddnew() {
		return isaddnew;
	}

	public void setIsaddnew(int isaddnew) {
		this.isaddnew = isaddnew;
	}

	public int getIsmodiinfo() {
		return ismodiinfo;
	}

	public void setIsmodiinfo(int ismodiinfo) {
		this.ismodiinfo = ismodiinfo;
	}

	public int getIsmejoin() {
		return ismejoin;
	}

	public void setIsmejoin(int ismejoin) {
		this.ismejoin = ismejoin;
	}

	public ArrayList<SimpleUser> getFellows() {
		return fellows;
	}

	public void setFellows(ArrayList<SimpleUser> fellows) {
		this.fellows = fellows;
	}

}
