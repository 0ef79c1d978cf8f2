package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;
import java.io.Serializable;

public class MarriageMemorry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String marryid;
	private int rank;
	private String style;
	private String place;
	private String mode;
	private String ring;
	private String gift;
	private int participant;
	private int gold;
	private int jindou;
	private User groomsman;
	private User maid;
	private User receiver;

	public void setMarryid(String marryid) {
		this.marryid = marryid;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getRing() {
		return ring;
	}

	public void setRing(String ring) {
		this.ring = ring;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public int getParticipant() {
		return participant;
	}

	public void setParticipant(int participant) {
		this.participant = participant;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getJindou() {
		return jindou;
	}

	public void setJindou(int jindou) {
		this.jindou = jindou;
	}

	public User getGroomsman() {
		return groomsman;
	}

	public void setGroomsman(User groomsman) {
		this.groomsman = groomsman;
	}

	public User getMaid() {
		return maid;
	}

	public void setMaid(User maid) {
		this.maid = maid;
	}

	public User getReceiver() {
		return receiver;
	}

	public void setReceiver(User receiver) {
		this.receiver = receiver;
	}

}
