/*
 * Pairs an integer index attribute with the element's text content, kept as a String in vavatar; a
 * serializable holder with no logic.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLContent;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement
public class Vavatar implements Serializable {

	@XMLAttr
	private int		index;
	@XMLContent
	private String	vavatar;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getVavatar() {
		return vavatar;
	}

	public void setVavatar(String vavatar) {
		this.vavatar = vavatar;
	}

}
