package net.dalrira;

import java.io.Serializable;

public class MyHotRankDetailsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String consumgold;
	public String gap;
	public String rankValue;
	public String trend;
	public boolean isRank;
	public String points;
	public String glamourval;
}
