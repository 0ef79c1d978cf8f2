package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class WeddingGiftInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<WeddingGiftInfoDetails> coupleList;
	private ArrayList<WeddingGiftInfoDetails> guestList;

	public ArrayList<WeddingGiftInfoDetails> getCoupleList() {
		return coupleList;
	}

	public void setCoupleList(ArrayList<WeddingGiftInfoDetails> coupleList) {
		this.coupleList = coupleList;
	}

	public ArrayList<WeddingGiftInfoDetails> getGuestList() {
		return guestList;
	}

	public void setGuestList(ArrayList<WeddingGiftInfoDetails> guestList) {
		this.guestList = guestList;
	}

}
