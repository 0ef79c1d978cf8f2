/*
 * Maps a "homepage" element. Its text content goes to homepage, and its pic and appear attributes
 * go to the fields of the same names.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLContent;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement(value = "homepage")
public class Homepage implements Serializable{

	/**
	 * Filled from the element's text body rather than from an attribute.
	 */
	@XMLContent
	private String homepage;
	
	@XMLAttr
	private String pic;
	/**
	 * appear is a String here, unlike the boolean in GiftItem, so callers compare text.
	 */
	@XMLAttr
	private String appear;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getAppear() {
		return appear;
	}

	public void setAppear(String appear) {
		this.appear = appear;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}
}
