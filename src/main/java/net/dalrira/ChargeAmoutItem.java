package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class ChargeAmoutItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<AdInfo> addInfos;
	private ArrayList<RechargeItem> crgItems;

	public void setAddInfos(ArrayList<AdInfo> addInfos) {
		this.addInfos = addInfos;
	}

	public ArrayList<RechargeItem> getCrgItems() {
		return crgItems;
	}

	public void setCrgItems(ArrayList<RechargeItem> crgItems) {
		this.crgItems = crgItems;
	}

}
