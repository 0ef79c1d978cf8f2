package net.dalrira;

import java.io.Serializable;

public class QiniuInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String token;
	private int code;
	private String msg;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
