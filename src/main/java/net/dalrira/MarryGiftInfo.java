package net.dalrira;

import java.io.Serializable;

public class MarryGiftInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int giftId;
	private String pic;

	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}
