package com.elvavan.cnmeach.module.searchuser.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Country implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<Province> provinceArray;
	private String country;

	public ArrayList<Province> getProvinceArray() {
		return provinceArray;
	}

	public void setProvinceArray(ArrayList<Province> provinceArray) {
		this.provinceArray = provinceArray;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

}
