/*
 * Request params pairing a RoomID with a Game object, both nested as child elements of the query
 * on top of BaseReqIQParams.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqGameParms extends BaseReqIQParams {

	@XMLElement
	private RoomID roomID;

	@XMLElement
	private Game game;

	public RoomID getRoomID() {
		return roomID;
	}

	public void setRoomID(RoomID roomID) {
		this.roomID = roomID;
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

}
