package com.elvavan.cnmeach.module.searchuser.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Province implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<String> cityArray;
	private String province;
	private boolean threeLevelEnable;

	public ArrayList<String> getCityArray() {
		return cityArray;
	}

	public void setCityArray(ArrayList<String> cityArray) {
		this.cityArray = cityArray;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public boolean isThreeLevelEnable() {
		return threeLevelEnable;
	}

	public void setThreeLevelEnable(boolean threeLevelEnable) {
		this.threeLevelEnable = threeLevelEnable;
	}

}
