/*
 * Request params built from a room element and an int sequence. The accessors are named RoomID,
 * but they read and write the room field.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqChatLogParms extends BaseReqIQParams {

	@XMLElement
	private RoomID room;
	
	@XMLElement
	private int sequence;

	public RoomID getRoomID() {
		return room;
	}

	public void setRoomID(RoomID roomID) {
		this.room = roomID;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

}
