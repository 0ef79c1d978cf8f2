package net.dalrira;

import java.io.Serializable;

public class GiftCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String fileid;
	private String fileid2;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public void setFileid2(String fileid2) {
		this.fileid2 = fileid2;
	}

}
