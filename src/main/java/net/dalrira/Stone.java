package net.dalrira;

import java.io.Serializable;

public class Stone implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private int needDay;
	private boolean married;
	private int level;
	private String jid;
	private int status;
	private String sex;
	private String yesIntiValue;
	private String todIntValue;
	private int spend;
	private String totIntValue;
	private int laveDay;
	private String nick;
	private String avatar;
	private boolean enough;
	private int leastInti;
	private int neck;
	private boolean canNeck;
	private int kiss;
	private boolean canKiss;
	private int sweet;
	private int magic;
	private int marryStatus;
	private boolean enoughIntimate;
	private boolean marryObj;
	private int rank;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNeedDay() {
		return needDay;
	}

	public void setNeedDay(int needDay) {
		this.needDay = needDay;
	}

	public boolean isMarried() {
		return married;
	}

	public void setMarried(boolean married) {
		this.married = married;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getYesIntiValue() {
		return yesIntiValue;
	}

	public void setYesIntiValue(String yesIntiValue) {
		this.yesIntiValue = yesIntiValue;
	}

	public String getTodIntValue() {
		return todIntValue;
	}

	public void setTodIntValue(String todIntValue) {
		this.todIntValue = todIntValue;
	}

	public int getSpend() {
		return spend;
	}

	public void setSpend(int spend) {
		this.spend = spend;
	}

	public String getTotIntValue() {
		return totIntValue;
	}

	public void setTotIntValue(String totIntValue) {
		this.totIntValue = totIntValue;
	}

	public int getLaveDay() {
		return laveDay;
	}

	public void setLaveDay(int laveDay) {
		this.laveDay = laveDay;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public boolean isEnough() {
		return enough;
	}

	public void setEnough(boolean enough) {
		this.enough = enough;
	}

	public int getLeastInti() {
		return leastInti;
	}

	public void setLeastInti(int leastInti) {
		this.leastInti = leastInti;
	}

	public int getNeck() {
		return neck;
	}

	public void setNeck(int neck) {
		this.neck = neck;
	}

	public void setCanNeck(boolean canNeck) {
		this.canNeck = canNeck;
	}

	public int getKiss() {
		return kiss;
	}

	public void setKiss(int kiss) {
		this.kiss = kiss;
	}

	public void setCanKiss(boolean canKiss) {
		this.canKiss = canKiss;
	}

	public int getSweet() {
		return sweet;
	}

	public void setSweet(int sweet) {
		this.sweet = sweet;
	}

	public int getMagic() {
		return magic;
	}

	public void setMagic(int magic) {
		this.magic = magic;
	}

	public int getMarryStatus() {
		return marryStatus;
	}

	public void setMarryStatus(int marryStatus) {
		this.marryStatus = marryStatus;
	}

	public void setEnoughIntimate(boolean enoughIntimate) {
		this.enoughIntimate = enoughIntimate;
	}

	public boolean isMarryObj() {
		return marryObj;
	}

	public void setMarryObj(boolean marryObj) {
		this.marryObj = marryObj;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

}
