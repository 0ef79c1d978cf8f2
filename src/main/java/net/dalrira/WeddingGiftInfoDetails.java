package net.dalrira;

import java.io.Serializable;

public class WeddingGiftInfoDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String giftName;
	private boolean gold;
	private String giftPrice;
	private String plazaprice;
	private String cd;

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGold(boolean gold) {
		this.gold = gold;
	}

	public String getGiftPrice() {
		return giftPrice;
	}

	public void setGiftPrice(String giftPrice) {
		this.giftPrice = giftPrice;
	}

	public String getPlazaprice() {
		return plazaprice;
	}

	public void setPlazaprice(String plazaprice) {
		this.plazaprice = plazaprice;
	}

	public String getCd() {
		return cd;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

}
