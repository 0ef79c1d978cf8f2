/*
 * Serializable holder for a profile summary with plain getters and setters and no logic; counts
 * and balances are kept as strings, while the verification, fame and VIP values are ints.
 */
package net.dalrira;

import java.io.Serializable;

public class NewMyInfo implements Serializable{

	private String nick;
	private String avatar;
	private String gold;
	private String jindou;
	private String cur;
	/**
	 * cur and next are kept as strings and no progress value is derived here, so callers parse
	 * them to compute any ratio.
	 */
	private String next;
	private String level;
	private String gift_count;
	private String honors_count;
	private String fans_count;
	/**
	 * The -1 defaults for vauthed and famouslevel, against 0 for viplevel, let a caller tell an
	 * unset value from a received zero for those two fields.
	 */
	private int vauthed=-1;
	private int famouslevel=-1;
	private int viplevel=0;
	/**
	 * Picture count kept as a string like the other counts, so callers parse it themselves.
	 */
	private String numOfPic;
	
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
	public int getVauthed() {
		return vauthed;
	}
	public void setVauthed(int vauthed) {
		this.vauthed = vauthed;
	}
	
	public String getGold() {
		return gold;
	}
	public void setGold(String gold) {
		this.gold = gold;
	}
	public String getJindou() {
		return jindou;
	}
	public void setJindou(String jindou) {
		this.jindou = jindou;
	}
	public int getViplevel() {
		return viplevel;
	}
	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}
	public String getCur() {
		return cur;
	}
	public void setCur(String cur) {
		this.cur = cur;
	}
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getGift_count() {
		return gift_count;
	}
	public void setGift_count(String gift_count) {
		this.gift_count = gift_count;
	}
	public String getHonors_count() {
		return honors_count;
	}
	public void setHonors_count(String honors_count) {
		this.honors_count = honors_count;
	}
	public String getFans_count() {
		return fans_count;
	}
	public void setFans_count(String fans_count) {
		this.fans_count = fans_count;
	}

	public int getFamouslevel() {
		return famouslevel;
	}
	public void setFamouslevel(int famouslevel) {
		this.famouslevel = famouslevel;
	}
	public String getNumOfPic() {
		return numOfPic;
	}
	public void setNumOfPic(String numOfPic) {
		this.numOfPic = numOfPic;
	}
	/**
	 * Declared after the accessors above, but it is an instance field and part of the serialized
	 * state like the rest.
	 */
	private String vauthUrl;
	
	public String getVauthUrl() {
		return vauthUrl;
	}
	public void setVauthUrl(String vauthUrl) {
		this.vauthUrl = vauthUrl;
	}	
	
}
