/*
 * Result of entering a room. The query element carries background music info, an interact string
 * and the list of members on seat.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

@XMLElement("query")
public class EnterRoomResults extends BaseIQResults {
	
	@XMLElement
	private RoomBgMusic bgm;
	
	@XMLElement
	private String interact;
	
	/**
	 * The getter returns this list object itself, so changes made through it show up in the bean.
	 */
	@XMLElement
	private List<Member> membersOnSeat;

	public RoomBgMusic getBgm() {
		return bgm;
	}

	public void setBgm(RoomBgMusic bgm) {
		this.bgm = bgm;
	}

	public String getInteract() {
		return interact;
	}

	public void setInteract(String interact) {
		this.interact = interact;
	}

	public List<Member> getMembersOnSeat() {
		return membersOnSeat;
	}

	public void setMembersOnSeat(List<Member> membersOnSeat) {
		this.membersOnSeat = membersOnSeat;
	}

}
