package com.elvavan.cnmeach.module.searchuser.entity;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.io.Serializable;

public class AdvanceSearchCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	private int ageIndex;
	private int sexIndex;
	private int distanceIndex;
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
		return App.ctx.getResources().getStringArray(R.array.search_condition_sex)[sexIndex];
	}

	public String getAge2Text() {
		return App.ctx.getResources().getStringArray(R.array.search_condition_age)[ageIndex];
	}

	public String getDistance2Text() {
		return App.ctx.getResources().getStringArray(R.array.search_condition_distance)[distanceIndex];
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
