/*
 * Report result mapped from a "query" element that carries a jid child, built on BaseIQResults.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 *
 * 举报返回结果
 *
 */
@XMLElement(value = "query")
public class ReportResults extends BaseIQResults {

	/**
	 * 被举报用户id
	 */
	@XMLElement
	private String jid;
	
	public String getJid() {
		return jid;
	}
	
	public void setJid(String jid) {
		this.jid = jid;
	}
	

}
