package com.elvavan.cnmeach.module.searchuser.entity;

import java.io.Serializable;

public class Interest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String interest_id;
	private String interest_name;
	private boolean checked;

	public String getInterest_id() {
		return interest_id;
	}

	public void setInterest_id(String interest_id) {
		this.interest_id = interest_id;
	}

	public String getInterest_name() {
		return interest_name;
	}

	public void setInterest_name(String interest_name) {
		this.interest_name = interest_name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
