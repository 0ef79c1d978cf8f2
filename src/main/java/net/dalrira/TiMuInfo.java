package net.dalrira;

import java.io.Serializable;

public class TiMuInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int tiMuId;
	public String timuContent;
	public String optionA;
	public String optionB;
	public String optionC;
	public int answer;
	public int timuNum;
}
