/*
 * Request params with a RoomID and a sit boolean. sit defaults to false, so it must be set to true
 * explicitly.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqSitWheatParms extends BaseReqIQParams {

	@XMLElement
	private RoomID roomID;
	
	@XMLElement
	private boolean sit;

	public RoomID getRoomID() {
		return roomID;
	}

	public void setRoomID(RoomID roomID) {
		this.roomID = roomID;
	}

	public boolean isSit() {
		return sit;
	}

	public void setSit(boolean sit) {
		this.sit = sit;
	}
	
}
