/*
 * Request params holding a RoomID, three strings (against, type and bet) and an accept flag, each
 * bound as a child of the query element.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqGamerResponseParms extends BaseReqIQParams {

	@XMLElement
	private RoomID roomID;

	@XMLElement
	private String against;

	@XMLElement
	private String type;

	/**
	 * bet is kept as a string, so nothing here checks that it is numeric.
	 */
	@XMLElement
	private String bet;

	/**
	 * Defaults to false when not set.
	 */
	@XMLElement
	private boolean accept;

	public RoomID getRoomID() {
		return roomID;
	}

	public void setRoomID(RoomID roomID) {
		this.roomID = roomID;
	}

	public String getAgainst() {
		return against;
	}

	public void setAgainst(String against) {
		this.against = against;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBet() {
		return bet;
	}

	public void setBet(String bet) {
		this.bet = bet;
	}

	public boolean isAccept() {
		return accept;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}

}
