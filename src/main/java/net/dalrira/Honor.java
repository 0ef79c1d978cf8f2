package net.dalrira;

import java.io.Serializable;

public class Honor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileid;
	private String light;

	public String getFileid() {
		return fileid;
	}

	public String getLight() {
		return light;
	}

	public Honor() {
	}

	public Honor(String light, String fileId) {
		this.light = light;
		this.fileid = fileId;
	}

}
