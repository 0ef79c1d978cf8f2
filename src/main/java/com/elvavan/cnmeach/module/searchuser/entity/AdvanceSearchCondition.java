package com.elvavan.cnmeach.module.searchuser.entity;

import java.io.Serializable;

public class AdvanceSearchCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	private int ageIndex;
	private int sexIndex;
	private int distanceIndex;
	private String sex2Text;
	private String age2Text;
	private String distance2Text;
	private boolean vAuth;
	private boolean online;

	public int getAgeIndex() {
		return ageIndex;
	}

	public void setAgeIndex(int ageIndex) {
		this.ageIndex = ageIndex;
	}

	public int getSexIndex() {
		return sexIndex;
	}

	public void setSexIndex(int sexIndex) {
		this.sexIndex = sexIndex;
	}

	public int getDistanceIndex() {
		return distanceIndex;
	}

	public void setDistanceIndex(int distanceIndex) {
		this.distanceIndex = distanceIndex;
	}

	public String getSex2Text() {
		return sex2Text;
	}

	public String getAge2Text() {
		return age2Text;
	}

	public String getDistance2Text() {
		return distance2Text;
	}

	public boolean isvAuth() {
		return vAuth;
	}

	public void setvAuth(boolean vAuth) {
		this.vAuth = vAuth;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

}
