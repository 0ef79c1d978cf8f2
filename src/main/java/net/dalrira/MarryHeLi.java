package net.dalrira;

import java.io.Serializable;

public class MarryHeLi implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean get;
	private String type;
	private String value;
	private String marryId;

	public boolean isGet() {
		return get;
	}

	public void setGet(boolean get) {
		this.get = get;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setMarryId(String marryId) {
		this.marryId = marryId;
	}

}
