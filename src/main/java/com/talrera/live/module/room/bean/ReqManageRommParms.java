/*
 * Request params carrying a room, an accept flag and an applicant string under the query element.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqManageRommParms extends BaseReqIQParams {

	@XMLElement
	private RoomID room;

	@XMLElement
	private boolean accept;

	@XMLElement
	private String applicant;

	public boolean isAccept() {
		return accept;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}

	public String getApplicant() {
		return applicant;
	}

	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}

	/**
	 * setRoom and setRoomID both write the same room field, so either one may be used before
	 * sending.
	 */
	public void setRoom(RoomID room) {
		this.room = room;
	}

	public RoomID getRoom() {
		return room;
	}

	public void setRoomID(RoomID roomID) {
		this.room = roomID;
	}

}
