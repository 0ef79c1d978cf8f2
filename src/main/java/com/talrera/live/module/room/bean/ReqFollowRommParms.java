/*
 * Carries a RoomID held in field roomID and a follow boolean. The getter is getRoom and the setter
 * is setRoomID; both work on the same field.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqFollowRommParms extends BaseReqIQParams {

	
	@XMLElement
	private RoomID roomID;
	
	@XMLElement
	private boolean follow;

	public RoomID getRoom() {
		return roomID;
	}

	public void setRoomID(RoomID roomID) {
		this.roomID = roomID;
	}

	public boolean isFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}

}
