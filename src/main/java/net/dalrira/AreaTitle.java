package net.dalrira;

import java.io.Serializable;

public class AreaTitle implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String area;
	private int plaza;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getPlaza() {
		return plaza;
	}

	public void setPlaza(int plaza) {
		this.plaza = plaza;
	}

}
