/*
 * Result of a query IQ holding one result boolean beside the BaseIQResults fields. It reads false
 * unless set.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class RoomApplayResults extends BaseIQResults {

	@XMLElement
	private boolean result;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
	
}
