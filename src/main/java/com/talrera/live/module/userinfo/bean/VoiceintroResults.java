/*
 * Binds a query reply element to BaseIQResults plus a list of Voice child elements in items, which
 * stays null until set.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

@XMLElement("query")
public class VoiceintroResults extends BaseIQResults {

	@XMLElement
	private List<Voice> items;

	public List<Voice> getItems() {
		return items;
	}

	public void setItems(List<Voice> items) {
		this.items = items;
	}

}
