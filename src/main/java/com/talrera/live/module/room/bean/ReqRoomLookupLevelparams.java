/*
 * Request params with a single RoomID bound to an element explicitly named room, under the query
 * element.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqRoomLookupLevelparams extends BaseReqIQParams {

	@XMLElement("room")
	private RoomID room;

	public RoomID getRoomID() {
		return room;
	}

	public void setRoomID(RoomID roomID) {
		this.room = roomID;
	}

}
