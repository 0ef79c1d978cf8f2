package net.dalrira;

import java.io.Serializable;

public class RechargeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String chargeType;
	private String id;
	private String gold;
	private String rmb;
	private String icon;
	private String awarddesc;

	public void setId(String id) {
		this.id = id;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getRmb() {
		return rmb;
	}

	public void setRmb(String rmb) {
		this.rmb = rmb;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAwarddesc() {
		return awarddesc;
	}

	public void setAwarddesc(String awarddesc) {
		this.awarddesc = awarddesc;
	}

}
