package net.dalrira;

import java.util.ArrayList;

public class HorseMatchStakeinResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private String matchid;
	private int myhorse;
	private long stake;
	private ArrayList<Horse> horseDetail = new ArrayList<Horse>();
	private String jindou;
	private String gold;

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	public int getMyhorse() {
		return myhorse;
	}

	public void setMyhorse(int myhorse) {
		this.myhorse = myhorse;
	}

	public long getStake() {
		return stake;
	}

	public void setStake(long stake) {
		this.stake = stake;
	}

	public ArrayList<Horse> getHorseDetail() {
		return horseDetail;
	}

	public String getJindou() {
		return jindou;
	}

	public void setJindou(String jindou) {
		this.jindou = jindou;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

}
