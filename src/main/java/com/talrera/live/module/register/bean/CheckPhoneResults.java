/*
 * Result of a phone check IQ. The query element carries one registered boolean on top of the
 * common BaseIQResults fields.
 */
package com.talrera.live.module.register.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class CheckPhoneResults extends BaseIQResults {

	@XMLElement
	private boolean registered;

	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

}
