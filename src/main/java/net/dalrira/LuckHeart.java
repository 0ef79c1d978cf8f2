package net.dalrira;

import java.io.Serializable;

public class LuckHeart implements Serializable {

	private static final long serialVersionUID = 1L;

	private String count;
	private String jindou;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getJindou() {
		return jindou;
	}

	public void setJindou(String jindou) {
		this.jindou = jindou;
	}

}
