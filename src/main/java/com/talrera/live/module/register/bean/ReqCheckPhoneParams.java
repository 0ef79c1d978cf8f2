/*
 * Request params for a query IQ that sends one phone string in addition to the fields
 * BaseReqIQParams supplies.
 */
package com.talrera.live.module.register.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqCheckPhoneParams extends BaseReqIQParams {

	@XMLElement
	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
