/*
 * Edit-profile request that sends an EditVcard under "vcard" and a first flag inside "query".
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * VCard - Edit Params
 * 
 * 
 * 编辑个人信息参数对象
 */
@XMLElement(value = "query")
public class ReqVcardEditParams extends BaseReqIQParams {

	/**
	 * 个人信息参数集合
	 */
	@XMLElement("vcard")
	private EditVcard vcard;

	/**
	 * 是否是第一次编辑
	 */
	@XMLElement
	private String first;

	public EditVcard getVcard() {
		return vcard;
	}

	public void setVcard(EditVcard vcard) {
		this.vcard = vcard;
	}

	/**
	 * first is a String, so the caller supplies the text sent; it is not a boolean.
	 */
	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

}
