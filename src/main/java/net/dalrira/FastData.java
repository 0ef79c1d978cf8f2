package net.dalrira;

import java.io.Serializable;

public class FastData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private int count;
	private String gold;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

}
