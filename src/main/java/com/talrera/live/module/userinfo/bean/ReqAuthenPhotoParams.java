/*
 * Photo-authentication request. It sends url, smallurl and a Vavatar as child elements of "query",
 * together with the base request fields.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement(value = "query")
public class ReqAuthenPhotoParams extends BaseReqIQParams {

	@XMLElement
	private String url;
	
	/**
	 * 小图地址
	 */
	@XMLElement
	private String smallurl;
	/**
	 * Same Vavatar type that AuthenStatusNotify returns.
	 */
	@XMLElement
	private Vavatar vavatar;


	public Vavatar getVavatar() {
		return vavatar;
	}

	public void setVavatar(Vavatar vavatar) {
		this.vavatar = vavatar;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSmallurl() {
		return smallurl;
	}

	public void setSmallurl(String smallurl) {
		this.smallurl = smallurl;
	}

}
