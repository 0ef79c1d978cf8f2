package net.dalrira;

import java.io.Serializable;

public class Horse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private float payval;
	private long users;
	private int wincnt;

	public void setId(String id) {
		this.id = id;
	}

	public float getPayval() {
		return payval;
	}

	public void setPayval(float payval) {
		this.payval = payval;
	}

	public long getUsers() {
		return users;
	}

	public void setUsers(long users) {
		this.users = users;
	}

	public int getWincnt() {
		return wincnt;
	}

	public void setWincnt(int wincnt) {
		this.wincnt = wincnt;
	}

}
