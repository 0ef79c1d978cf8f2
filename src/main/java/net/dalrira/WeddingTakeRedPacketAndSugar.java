package net.dalrira;

import java.io.Serializable;

public class WeddingTakeRedPacketAndSugar implements Serializable {

	private static final long serialVersionUID = 1L;

	private String giftId;
	private int jindou;
	private int gold;
	private String tips;

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public int getJindou() {
		return jindou;
	}

	public void setJindou(int jindou) {
		this.jindou = jindou;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

}
