/*
 * Sends the user's labels as a list of Label items under a "userlabel" element inside "query".
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

/***
 * 用来更改用户标签
 *
 */
@XMLElement(value = "query")
public class ReqVcardChangeLabelParams extends BaseReqIQParams {

	/**
	 * 用户自己标签
	 */
	@XMLElement("userlabel")
	private List<Label> userlabel;

	/**
	 * Returns null until setUserlabel has been called.
	 */
	public List<Label> getUserlabel() {
		return userlabel;
	}

	public void setUserlabel(List<Label> userlabel) {
		this.userlabel = userlabel;
	}

}
