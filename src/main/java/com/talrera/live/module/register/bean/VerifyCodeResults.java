/*
 * Result of a query IQ carrying a created boolean. A default-constructed instance reports false
 * until the flag is set.
 */
package com.talrera.live.module.register.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class VerifyCodeResults extends BaseIQResults {

	@XMLElement
	private boolean created;

	public boolean isCreated() {
		return created;
	}

	public void setCreated(boolean created) {
		this.created = created;
	}

}
