/*
 * Batch vcard request that lists users as UserParam items under "userlist".
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

/**
 * VCard - Simple Params.
 * 
 *
 * 用户列表VCard请求参数
 */
@XMLElement(value = "query")
public class ReqVcardSimpleParams extends BaseReqIQParams {

	/**
	 * 用户列表
	 */
	@XMLElement("userlist")
	private List<UserParam> userlist;

	/**
	 * Returns null until setUserlist has been called.
	 */
	public List<UserParam> getUserlist() {
		return userlist;
	}

	public void setUserlist(List<UserParam> userlist) {
		this.userlist = userlist;
	}

}
