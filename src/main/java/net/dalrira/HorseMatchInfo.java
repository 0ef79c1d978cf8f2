package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class HorseMatchInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String matchid;
	private HorseMatchState matchState;
	private long lefttime;
	private long nexttime;
	private int myhorse;
	private long stake;
	private boolean wined;
	private String winJindou;
	private String highScore;
	private int firstId;
	private int secondId;
	private int thirdId;
	private ArrayList<Horse> horseDetail = new ArrayList<Horse>();
	private String nextmatchid;
	private String jindou;
	private String gold;

	public String getMatchid() {
		return matchid;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	public HorseMatchState getMatchState() {
		return matchState;
	}

	public void setMatchState(HorseMatchState matchState) {
		this.matchState = matchState;
	}

	public long getLefttime() {
		return lefttime;
	}

	public void setLefttime(long lefttime) {
		this.lefttime = lefttime;
	}

	public long getNexttime() {
		return nexttime;
	}

	public void setNexttime(long nexttime) {
		this.nexttime = nexttime;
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

	public boolean isWined() {
		return wined;
	}

	public void setWined(boolean wined) {
		this.wined = wined;
	}

	public String getWinJindou() {
		return winJindou;
	}

	public void setWinJindou(String winJindou) {
		this.winJindou = winJindou;
	}

	public String getHighScore() {
		return highScore;
	}

	public void setHighScore(String highScore) {
		this.highScore = highScore;
	}

	public int getFirstId() {
		return firstId;
	}

	public void setFirstId(int firstId) {
		this.firstId = firstId;
	}

	public int getSecondId() {
		return secondId;
	}

	public void setSecondId(int secondId) {
		this.secondId = secondId;
	}

	public int getThirdId() {
		return thirdId;
	}

	public void setThirdId(int thirdId) {
		this.thirdId = thirdId;
	}

	public ArrayList<Horse> getHorseDetail() {
		return horseDetail;
	}

	public void setHorseDetail(ArrayList<Horse> horseDetail) {
		this.horseDetail = horseDetail;
	}

	public String getNextmatchid() {
		return nextmatchid;
	}

	public void setNextmatchid(String nextmatchid) {
		this.nextmatchid = nextmatchid;
	}

	public String getJindou() {
		return jindou;
	}

	public void setJindou(String jindou) {
		this.jindou = jindou;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

}
