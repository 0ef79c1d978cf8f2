/*
 * Holds live-room data mapped from a "live" element: room id, address, status, current time, time
 * length and last. Each is kept as the attribute's string. This class defines no unit or format
 * for the time values, so any parsing is left to callers.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement(value = "live")
public class Live implements Serializable {

	@XMLAttr
	private String roomid; // 房间号

	@XMLAttr
	private String addr; // URL 地址

	/**
	 * status is a String, not a boolean, so callers compare its text.
	 */
	@XMLAttr
	private String status; // 是否在线

	/**
	 * curtime, timelen and last are plain strings, so an empty or missing attribute reaches
	 * callers unparsed.
	 */
	@XMLAttr
	private String curtime;

	@XMLAttr
	private String timelen;
	

	@XMLAttr
	private String last;

	/**
	 * The accessors are grouped apart from their fields but only read and write them.
	 */
	public String getTimelen() {
		return timelen;
	}

	public String getLast() {
		return last;
	}

	public void setTimelen(String timelen) {
		this.timelen = timelen;
	}

	public void setLast(String last) {
		this.last = last;
	}

	public String getRoomid() {
		return roomid;
	}

	public String getAddr() {
		return addr;
	}

	public String getStatus() {
		return status;
	}

	public String getCurtime() {
		return curtime;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCurtime(String curtime) {
		this.curtime = curtime;
	}

}
