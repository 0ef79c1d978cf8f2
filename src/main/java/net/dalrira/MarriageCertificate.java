package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;
import java.io.Serializable;

public class MarriageCertificate implements Serializable {

	private static final long serialVersionUID = 1L;

	private String marryid;
	private User owner;
	private User wife;
	private User husband;

	public String getMarryid() {
		return marryid;
	}

	public void setMarryid(String marryid) {
		this.marryid = marryid;
	}

	public void setOwner(User owner) {
		this.owner = owner;
	}

	public User getWife() {
		return wife;
	}

	public void setWife(User wife) {
		this.wife = wife;
	}

	public User getHusband() {
		return husband;
	}

	public void setHusband(User husband) {
		this.husband = husband;
	}

}
