package net.dalrira;

import java.io.Serializable;

public class HorseRankDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sex;
	private String jid;
	private String nick;
	private String imageFileId;
	private String winjindou;
	private int rank;
	private int famouslevel;
	private int vauthed;
	private int viplevel;
	private int globalGlmour;
	private int areaGlobalGlmour;
	private int globalGreet;
	private int areaGlobalGreet;

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getImageFileId() {
		return imageFileId;
	}

	public void setImageFileId(String imageFileId) {
		this.imageFileId = imageFileId;
	}

	public String getWinjindou() {
		return winjindou;
	}

	public void setWinjindou(String winjindou) {
		this.winjindou = winjindou;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setFamouslevel(int famouslevel) {
		this.famouslevel = famouslevel;
	}

	public void setVauthed(int vauthed) {
		this.vauthed = vauthed;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}

	public void setGlobalGlmour(int globalGlmour) {
		this.globalGlmour = globalGlmour;
	}

	public void setAreaGlobalGlmour(int areaGlobalGlmour) {
		this.areaGlobalGlmour = areaGlobalGlmour;
	}

	public void setGlobalGreet(int globalGreet) {
		this.globalGreet = globalGreet;
	}

	public void setAreaGlobalGreet(int areaGlobalGreet) {
		this.areaGlobalGreet = areaGlobalGreet;
	}

}
