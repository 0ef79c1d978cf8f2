package net.dalrira;

import java.io.Serializable;

public class ChooiceCardInfoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int number;
	private String reward;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

}
