package net.dalrira;

import java.io.Serializable;

public class OrganizationRequestTouTiao implements Serializable {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private int jindou;

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setJindou(int jindou) {
		this.jindou = jindou;
	}

}
