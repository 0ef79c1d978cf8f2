/*
 * Result of an IQ whose query element returns a single nick string, kept beside the common
 * BaseIQResults fields.
 */
package com.talrera.live.module.register.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class RandomNameResults extends BaseIQResults {

	@XMLElement
	private String nick;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

}
