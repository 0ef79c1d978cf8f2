package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class LoveHomeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String husbandJid;
	private String husbandNick;
	private String husbandAvatar;
	private String wifeJid;
	private String wifeNick;
	private String wifeAvatar;
	private String weddingDays;
	private String loveMsgNum;
	private boolean more;
	private ArrayList<LoveMsgDetails> loveMsgDetailList;

	public void setHusbandJid(String husbandJid) {
		this.husbandJid = husbandJid;
	}

	public String getHusbandNick() {
		return husbandNick;
	}

	public void setHusbandNick(String husbandNick) {
		this.husbandNick = husbandNick;
	}

	public String getHusbandAvatar() {
		return husbandAvatar;
	}

	public void setHusbandAvatar(String husbandAvatar) {
		this.husbandAvatar = husbandAvatar;
	}

	public void setWifeJid(String wifeJid) {
		this.wifeJid = wifeJid;
	}

	public String getWifeNick() {
		return wifeNick;
	}

	public void setWifeNick(String wifeNick) {
		this.wifeNick = wifeNick;
	}

	public String getWifeAvatar() {
		return wifeAvatar;
	}

	public void setWifeAvatar(String wifeAvatar) {
		this.wifeAvatar = wifeAvatar;
	}

	public String getWeddingDays() {
		return weddingDays;
	}

	public void setWeddingDays(String weddingDays) {
		this.weddingDays = weddingDays;
	}

	public String getLoveMsgNum() {
		return loveMsgNum;
	}

	public void setLoveMsgNum(String loveMsgNum) {
		this.loveMsgNum = loveMsgNum;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public ArrayList<LoveMsgDetails> getLoveMsgDetailList() {
		return loveMsgDetailList;
	}

	public void setLoveMsgDetailList(ArrayList<LoveMsgDetails> loveMsgDetailList) {
		this.loveMsgDetailList = loveMsgDetailList;
	}

}
