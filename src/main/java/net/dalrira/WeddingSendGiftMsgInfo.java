package net.dalrira;

import java.io.Serializable;

public class WeddingSendGiftMsgInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
