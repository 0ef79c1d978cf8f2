package net.dalrira;

import java.io.Serializable;

public class GoldInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private int level;
	private int gap;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

}
