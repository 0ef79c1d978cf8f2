package net.dalrira;

import java.io.Serializable;

public class BuyPersonRecommendedBackground implements Serializable {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private int backgroundId;
	private int silver;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getBackgroundId() {
		return backgroundId;
	}

	public void setBackgroundId(int backgroundId) {
		this.backgroundId = backgroundId;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

}
