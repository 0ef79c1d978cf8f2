package com.elvavan.cnmeach.module.personalinfo;

import java.io.Serializable;

/**
 * One interest of a profile (id and name, from the vCard).
 */
public class InterestItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
