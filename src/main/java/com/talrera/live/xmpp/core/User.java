/*
 * Holds one account's login data as a plain Serializable bean. It covers identity and session
 * values, a profile-completion flag, a set of version strings, and third-party account and
 * configuration values. Nothing is computed or checked: each setter stores its argument as given
 * and each getter returns the stored field. Fields never set read as null, and the flag reads as
 * false. The first five fields are public, so writing them directly and calling the setters change
 * the same values.
 */
package com.talrera.live.xmpp.core;

import java.io.Serializable;

public class User implements Serializable {
	/**
	 * Public and also reached through getUsername/setUsername; both paths write one field, so the
	 * class cannot enforce any rule on the value.
	 */
	public String username;
	public String token;
	public String jid;
	public String sex;
	public boolean forceprefectinfo; // 是否已经完善过资料

	/**
	 * Version values are kept as raw strings with no parsing, so any ordering or equality check
	 * between them is left to the caller.
	 */
	private String vipversion;
	private String giftversion;
	private String faceversion;
	private String propsversion;
	private String vocabularyversion;
	private String version;
	/**
	 * Kept as a string rather than a boolean, and never interpreted by this class.
	 */
	private String mustupdate;
	private String lowversion;
	
	//放入第三方登陆相关
	private String openId;
	/**
	 * These account and thirdcfg fields are private and not transient, so Java serialization
	 * writes them along with the rest of the object, accountPassword included.
	 */
	private String accountUid;
	private String accountPassword;
	private String accountSex;
	private String accountNick;
	private String accountAvatar;
	private String thirdcfgCurrency;
	private String thirdcfgRate;
	private String thirdcfgAppkey;
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	/**
	 * The boolean getter uses the is-prefix, so bean tooling sees the property name
	 * forceprefectinfo, matching the field.
	 */
	public boolean isForceprefectinfo() {
		return forceprefectinfo;
	}

	public void setForceprefectinfo(boolean forceprefectinfo) {
		this.forceprefectinfo = forceprefectinfo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getVipversion() {
		return vipversion;
	}

	public void setVipversion(String vipversion) {
		this.vipversion = vipversion;
	}

	public String getGiftversion() {
		return giftversion;
	}

	public void setGiftversion(String giftversion) {
		this.giftversion = giftversion;
	}

	public String getFaceversion() {
		return faceversion;
	}

	public void setFaceversion(String faceversion) {
		this.faceversion = faceversion;
	}

	public String getPropsversion() {
		return propsversion;
	}

	public void setPropsversion(String propsversion) {
		this.propsversion = propsversion;
	}
	
	public String getVocabularyversion() {
		return vocabularyversion;
	}

	public void setVocabularyversion(String vocabularyversion) {
		this.vocabularyversion = vocabularyversion;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMustupdate() {
		return mustupdate;
	}

	public void setMustupdate(String mustupdate) {
		this.mustupdate = mustupdate;
	}

	public String getLowversion() {
		return lowversion;
	}

	public void setLowversion(String lowversion) {
		this.lowversion = lowversion;
	}

	public String getAccountUid() {
		return accountUid;
	}

	public void setAccountUid(String accountUid) {
		this.accountUid = accountUid;
	}

	public String getAccountPassword() {
		return accountPassword;
	}

	public void setAccountPassword(String accountPassword) {
		this.accountPassword = accountPassword;
	}

	public String getAccountSex() {
		return accountSex;
	}

	public void setAccountSex(String accountSex) {
		this.accountSex = accountSex;
	}

	public String getAccountNick() {
		return accountNick;
	}

	public void setAccountNick(String accountNick) {
		this.accountNick = accountNick;
	}

	public String getAccountAvatar() {
		return accountAvatar;
	}

	public void setAccountAvatar(String accountAvatar) {
		this.accountAvatar = accountAvatar;
	}

	public String getThirdcfgCurrency() {
		return thirdcfgCurrency;
	}

	public void setThirdcfgCurrency(String thirdcfgCurrency) {
		this.thirdcfgCurrency = thirdcfgCurrency;
	}

	public String getThirdcfgRate() {
		return thirdcfgRate;
	}

	public void setThirdcfgRate(String thirdcfgRate) {
		this.thirdcfgRate = thirdcfgRate;
	}

	public String getThirdcfgAppkey() {
		return thirdcfgAppkey;
	}

	public void setThirdcfgAppkey(String thirdcfgAppkey) {
		this.thirdcfgAppkey = thirdcfgAppkey;
	}
	
	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

}
