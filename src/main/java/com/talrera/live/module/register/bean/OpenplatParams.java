/*
 * Carries two strings, appid and utoken. Each is bound to a child element of the same name under
 * an openplat element, and both stay null until set.
 */
package com.talrera.live.module.register.bean;

import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("openplat")
public class OpenplatParams {

	@XMLElement("appid")
	private String appid;
	
	@XMLElement("utoken")
	private String utoken;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getUtoken() {
		return utoken;
	}

	public void setUtoken(String utoken) {
		this.utoken = utoken;
	}
	
}
