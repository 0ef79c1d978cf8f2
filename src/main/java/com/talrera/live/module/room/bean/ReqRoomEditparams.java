/*
 * Request params holding a RoomID, named room explicitly in its annotation, and an Edit object,
 * both under the query element.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqRoomEditparams extends BaseReqIQParams {

	@XMLElement("room")
	private RoomID room;

	@XMLElement
	private Edit edit;

	public Edit getEdit() {
		return edit;
	}

	public void setEdit(Edit edit) {
		this.edit = edit;
	}

	public RoomID getRoomID() {
		return room;
	}

	public void setRoomID(RoomID roomID) {
		this.room = roomID;
	}

}
