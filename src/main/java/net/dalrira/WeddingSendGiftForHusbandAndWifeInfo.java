package net.dalrira;

import java.io.Serializable;

public class WeddingSendGiftForHusbandAndWifeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String rainId;
	private String giftName;
	private String fromJid;
	private String fromNick;
	private String gold;
	private String jindou;

	public String getRainId() {
		return rainId;
	}

	public void setRainId(String rainId) {
		this.rainId = rainId;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setFromJid(String fromJid) {
		this.fromJid = fromJid;
	}

	public String getFromNick() {
		return fromNick;
	}

	public void setFromNick(String fromNick) {
		this.fromNick = fromNick;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getJindou() {
		return jindou;
	}

	public void setJindou(String jindou) {
		this.jindou = jindou;
	}

}
