/*
 * Maps an "item" element whose only attribute is an integer id.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement(value = "item")
public class Interest implements Serializable {

	/**
	 * Stays 0 if it is never set.
	 */
	@XMLAttr
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
