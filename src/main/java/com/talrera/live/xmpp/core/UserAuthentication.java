/*
 * Declares the login contract: authenticate turns credentials and client details into a User or
 * throws XMPPException, and authenticated receives that User; two enums map login-type strings to
 * constants.
 */
package com.talrera.live.xmpp.core;

import android.text.TextUtils;

public interface UserAuthentication {

	User authenticate(String uid, String pwd, String resource, String mobileType, String version, String appname, String loginType) throws XMPPException;

	void authenticated(User ret);
	
	/**
	 * 登录类型
	 *
	 */
	public enum LoginType{
		uid("uid"),
		tel("tel");
		private String value;
		private LoginType( String value ){
			this.value = value;
		}
		public String value(){
			return value;
		}
		public static LoginType ValueOf( String value ){
			// Matching is exact and case-sensitive: any other string gives null, and a null
			// argument throws NullPointerException.
			return value.equals("uid") ? uid : value.equals("tel") ? tel : null;
		}
	}
	
	/** 登录方发起的app */
	public enum LoginTypeApp{
		DEFAULT(""),
		DUIMIAN("duimian");
		private String value;
		private LoginTypeApp( String value ){
			this.value = value;
		}
		public String value(){
			return value;
		}
		public static LoginTypeApp ValueOf( String value ){
			// Null or empty text gives DEFAULT, so ValueOf(DEFAULT.value()) returns DEFAULT again;
			// unknown text gives null.
			return TextUtils.isEmpty(value) ? DEFAULT : value.equals("duimian") ? DUIMIAN :  null;
		}
	}
}
