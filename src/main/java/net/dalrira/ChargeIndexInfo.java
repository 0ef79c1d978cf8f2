package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class ChargeIndexInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int vipLevel;
	private long vipExpired;
	private boolean vip;
	private ArrayList<AdInfo> adInfos;

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public long getVipExpired() {
		return vipExpired;
	}

	public void setVipExpired(long vipExpired) {
		this.vipExpired = vipExpired;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public ArrayList<AdInfo> getAdInfos() {
		return adInfos;
	}

	public void setAdInfos(ArrayList<AdInfo> adInfos) {
		this.adInfos = adInfos;
	}

}
