/*
 * Request params for applying into a room: a free-text content string and the target RoomID, both
 * child elements of the query.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqApplyInRommParms extends BaseReqIQParams{
	
	@XMLElement
	private String content;
	
	@XMLElement
	private RoomID room;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public RoomID getRoom() {
		return room;
	}

	public void setRoom(RoomID room) {
		this.room = room;
	}
	
}
