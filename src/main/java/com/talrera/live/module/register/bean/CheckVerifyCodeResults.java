/*
 * Holds the registered boolean of a query element. Unlike most results here, it does not extend
 * BaseIQResults.
 */
package com.talrera.live.module.register.bean;

import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class CheckVerifyCodeResults {

	@XMLElement
	private boolean registered;

	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

}
