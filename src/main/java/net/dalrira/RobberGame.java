package net.dalrira;

import java.io.Serializable;

public class RobberGame implements Serializable {

	private static final long serialVersionUID = 1L;

	public String pkId;
	public int myMaxBlood;
	public int robberMaxBlood;
	public int robhand;
	public boolean isGameOver;
	public int result;
	public String jindou;
	public String gold;
	public String goldkey;
	public String silverkey;
	public int myHand;
	public boolean isRobberBoss;
}
