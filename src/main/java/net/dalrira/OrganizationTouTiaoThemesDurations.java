package net.dalrira;

import java.io.Serializable;

public class OrganizationTouTiaoThemesDurations implements Serializable {

	private static final long serialVersionUID = 1L;

	private int secons;
	private String desc;
	private int jindou;
	private boolean check;

	public void setSecons(int secons) {
		this.secons = secons;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setJindou(int jindou) {
		this.jindou = jindou;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
