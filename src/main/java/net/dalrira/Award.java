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

	public void setCount(String count) {
		this.count = count;
	}

	public void setRewarded(String rewarded) {
		this.rewarded = rewarded;
	}

	public void setNeedCount(String needCount) {
		this.needCount = needCount;
	}

	public void setRewarding(String rewarding) {
		this.rewarding = rewarding;
	}

}
