package net.dalrira;

import java.io.Serializable;

public class MedalLevel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lv;
	private String desc;
	private String exp;
	private String glamour;
	private boolean lighten;
	private boolean canlight;
	private String fileid;
	private String name;

	public String getLv() {
		return lv;
	}

	public void setLv(String lv) {
		this.lv = lv;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getGlamour() {
		return glamour;
	}

	public void setGlamour(String glamour) {
		this.glamour = glamour;
	}

	public boolean isLighten() {
		return lighten;
	}

	public void setLighten(boolean lighten) {
		this.lighten = lighten;
	}

	public boolean isCanlight() {
		return canlight;
	}

	public void setCanlight(boolean canlight) {
		this.canlight = canlight;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
