package net.dalrira;

import java.io.Serializable;

public class Job implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String id;

	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}

}
