package net.dalrira;

import java.io.Serializable;

public class TiMuRightInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int rewardJindou;
	public int rewardGlory;
	public int rewardGoldKey;
	public int rewardJindouKey;
	public int rightTimuNum;
}
