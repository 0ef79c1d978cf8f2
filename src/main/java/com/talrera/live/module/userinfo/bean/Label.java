/*
 * One user label made of kind and kind-description attributes. The @XMLElement here gives no
 * element name.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

/***
 * 个人标签属性
 *
 */
@XMLElement()
public class Label implements Serializable {

	/**
	 * ReqVcardChangeLabelParams sends a list of these labels under "userlabel".
	 */
	@XMLAttr
	private String kind;
	@XMLAttr
	private String kinddesc;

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
}
