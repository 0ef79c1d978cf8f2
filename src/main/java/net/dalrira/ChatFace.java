package net.dalrira;

import java.io.Serializable;

public class ChatFace implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileid;
	private String name;
	private String cover;

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

}
