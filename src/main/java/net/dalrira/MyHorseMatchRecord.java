package net.dalrira;

import java.io.Serializable;

public class MyHorseMatchRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String desc;
	private String matchid;
	private long time;
	private String winhorse;
	private boolean wined;
	private int selhorse;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setWinhorse(String winhorse) {
		this.winhorse = winhorse;
	}

	public boolean isWined() {
		return wined;
	}

	public void setWined(boolean wined) {
		this.wined = wined;
	}

	public void setSelhorse(int selhorse) {
		this.selhorse = selhorse;
	}

}
