package net.dalrira;

import java.io.Serializable;

public class LookUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String nick;
	private String sex;
	private String avatar;
	private String age;
	private String curcity;
	private String onlineStatus;
	private String vauthed;
	private String vipLevel;
	private String shenLevel;
	private String zodiac;
	private String starLevel;

	public String getJid() {
		return jid;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getCurcity() {
		return curcity;
	}

	public void setCurcity(String curcity) {
		this.curcity = curcity;
	}

	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public String getVauthed() {
		return vauthed;
	}

	public void setVauthed(String vauthed) {
		this.vauthed = vauthed;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getShenLevel() {
		return shenLevel;
	}

	public void setShenLevel(String shenLevel) {
		this.shenLevel = shenLevel;
	}

	public String getZodiac() {
		return zodiac;
	}

	public void setZodiac(String zodiac) {
		this.zodiac = zodiac;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	/** The user's saddle; the list parser fills the one every user starts with. */
	private Saddle saddle = new Saddle();

	public Saddle getSaddle() {
		return saddle;
	}
}
