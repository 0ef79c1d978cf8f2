package net.dalrira;

import java.io.Serializable;

public class MeachLife implements Serializable {

	private static final long serialVersionUID = 1L;

	private String desc;
	private String time;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
