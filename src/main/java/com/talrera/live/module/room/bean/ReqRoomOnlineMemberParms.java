/*
 * Request params for a room's online members: the RoomID plus an Index object from the common
 * beans, both children of the query element.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.common.bean.Index;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqRoomOnlineMemberParms extends BaseReqIQParams {

	@XMLElement
	private RoomID room;

	@XMLElement
	private Index index;

	public RoomID getRoom() {
		return room;
	}

	public void setRoomID(RoomID roomID) {
		this.room = roomID;
	}

	public Index getIndex() {
		return index;
	}

	public void setIndex(Index index) {
		this.index = index;
	}

}
