package com.talrera.live.xmpp.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;

public class Charge {
	@XMLAttr
	private String callbackurl;

	
	/**
	 * @return the callbackurl
	 */
	public String getCallbackurl() {
		return callbackurl;
	}

	/**
	 * @param callbackurl the callbackurl to set
	 */
	public void setCallbackurl(String callbackurl) {
		this.callbackurl = callbackurl;
	}

	
}
