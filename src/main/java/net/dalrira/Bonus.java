package net.dalrira;

import java.io.Serializable;

public class Bonus implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean haveReward;
	private String got;
	private String type;
	private String amount;

	public boolean isHaveReward() {
		return haveReward;
	}

	public void setHaveReward(boolean haveReward) {
		this.haveReward = haveReward;
	}

	public void setGot(String got) {
		this.got = got;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
