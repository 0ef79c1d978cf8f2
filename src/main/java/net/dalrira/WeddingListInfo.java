package net.dalrira;

import java.io.Serializable;

public class WeddingListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String marryId;
	public String husJid;
	public String husNick;
	public String husAvatar;
	public String wifeJid;
	public String wifeNick;
	public String wifeAvatar;
	public int status;
	public String requestJid;
	public String loverJid;
	public String wedDate;
	public int husFamLev;
	public int wifeFamLev;
	public boolean husIsVath;
	public boolean wifeIsVath;
	public int wedType;
	public String wedLevel;
	public int wedIndex;
	public String index;
	public String color;
	public String days;
	private boolean invited;

	public void setInvited(boolean invited) {
		this.invited = invited;
	}

}
