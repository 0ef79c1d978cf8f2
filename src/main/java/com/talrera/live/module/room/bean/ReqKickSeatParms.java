/*
 * Request params with a RoomID and a Kick object, both nested under the query element alongside
 * the BaseReqIQParams fields.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqKickSeatParms extends BaseReqIQParams {

	@XMLElement
	private RoomID roomID;

	@XMLElement
	private Kick kick;

	public RoomID getRoomID() {
		return roomID;
	}

	public void setRoomID(RoomID roomID) {
		this.roomID = roomID;
	}

	public Kick getKick() {
		return kick;
	}

	public void setKick(Kick kick) {
		this.kick = kick;
	}

}
