package net.dalrira;

import java.io.Serializable;

public class FlowerballTrendsGetItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private long time;
	private String desc;

	public String getDesc() {
		return desc;
	}

	public FlowerballTrendsGetItem() {
	}

	public FlowerballTrendsGetItem(long time, String desc) {
		this.time = time;
		this.desc = desc;
	}

}
