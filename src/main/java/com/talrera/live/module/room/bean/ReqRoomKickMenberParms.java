/*
 * Request params whose query carries only a room element, set and read through the RoomID
 * accessors.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqRoomKickMenberParms extends BaseReqIQParams {

	@XMLElement
	private RoomID room;

	public RoomID getRoomID() {
		return room;
	}

	public void setRoomID(RoomID roomID) {
		this.room = roomID;
	}

}
