/*
 * A Serializable record of a tag review with kind, kind description and content, each read from an
 * XML attribute.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;

import java.io.Serializable;

/**
 *
 * 标签评价
 * 
 *
 */
public class Comment implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible class
	 * changes. Changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -623246534806015337L;

	@XMLAttr
	private String kind;
	
	@XMLAttr
	private String kinddesc;
	
	@XMLAttr
	private String content;

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getKinddesc() {
		return kinddesc;
	}

	public void setKinddesc(String kinddesc) {
		this.kinddesc = kinddesc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
