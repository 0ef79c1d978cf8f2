package net.dalrira;

import java.io.Serializable;

public class WeddingStatusInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int step;
	private String compere;
	private String husbandSwear;
	private String wifeSwear;
	private String myRole;
	private String husbandAvatar;
	private String wifeAvatar;
	private String husbandJid;
	private String wifeJid;
	private int dressId;
	private int ringId;
	private String husbandNick;
	private String wifeNick;
	private String husbandVoice;
	private String wifeVoice;

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setCompere(String compere) {
		this.compere = compere;
	}

	public void setHusbandSwear(String husbandSwear) {
		this.husbandSwear = husbandSwear;
	}

	public void setWifeSwear(String wifeSwear) {
		this.wifeSwear = wifeSwear;
	}

	public void setMyRole(String myRole) {
		this.myRole = myRole;
	}

	public void setHusbandAvatar(String husbandAvatar) {
		this.husbandAvatar = husbandAvatar;
	}

	public void setWifeAvatar(String wifeAvatar) {
		this.wifeAvatar = wifeAvatar;
	}

	public void setHusbandJid(String husbandJid) {
		this.husbandJid = husbandJid;
	}

	public void setWifeJid(String wifeJid) {
		this.wifeJid = wifeJid;
	}

	public void setDressId(int dressId) {
		this.dressId = dressId;
	}

	public void setRingId(int ringId) {
		this.ringId = ringId;
	}

	public void setHusbandNick(String husbandNick) {
		this.husbandNick = husbandNick;
	}

	public void setWifeNick(String wifeNick) {
		this.wifeNick = wifeNick;
	}

	public void setHusbandVoice(String husbandVoice) {
		this.husbandVoice = husbandVoice;
	}

	public void setWifeVoice(String wifeVoice) {
		this.wifeVoice = wifeVoice;
	}

}
