package net.dalrira;

import java.io.Serializable;

public class Award implements Serializable {

	private static final long serialVersionUID = 1L;

	private String count;
	private String rewarded;
	private String needCount;
	private String rewarding;

	public String getCount() {
		return count;
	}

	public String getRewarded() {
		return rewarded;
	}

	public String getNeedCount() {
		return needCount;
	}

	public String getRewarding() {
		return rewarding;
	}

}
