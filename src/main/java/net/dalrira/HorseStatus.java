package net.dalrira;

import java.io.Serializable;

public class HorseStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	public int matchId;
	public int minMoney;
	public int maxMoney;
}
