/*
 * Serializable chat message bean. The attribute fields and the content text are bound to the XML
 * element; the unannotated fields hold room, mention, upload and voice-playback state plus gift
 * info, which other code sets through the setters. Equality depends only on the id field.
 */
package com.talrera.live.module.room.bean;

import android.text.TextUtils;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLContent;

import java.io.Serializable;

public class Chat implements Serializable {
	@XMLAttr
	private String time;
	@XMLContent
	private String chat;
	@XMLAttr
	private String len;
	@XMLAttr
	private String avatar;
	@XMLAttr
	private String fromuser;
	@XMLAttr
	private String nick;
	@XMLAttr
	private String type;
	/**
	 * Declared as an int, unlike the other attributes, which stay strings.
	 */
	@XMLAttr
	private int sequence;
	@XMLAttr
	private String vauthed;
	@XMLAttr
	private String vip;
	/**
	 * No XML annotation from here on; these fields are filled through their setters.
	 */
	private int grade;
	private String roomid;
	private String atId;
	private String atNick;
	private String id;
	private boolean isProgress = false;
	private String temPath;
	private boolean isPlayingVoice = false;// 判断是否正在播放语音

	// 礼物信息
	private int itemid = -1;
	private String giftItemid;
	private String giftItemPic;

	public boolean isPlayingVoice() {
		return isPlayingVoice;
	}

	public String getTemPath() {
		return temPath;
	}

	public void setTemPath(String temPath) {
		this.temPath = temPath;
	}

	public void setPlayingVoice(boolean isPlayingVoice) {
		this.isPlayingVoice = isPlayingVoice;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isProgress() {
		return isProgress;
	}

	public void setProgress(boolean isProgress) {
		this.isProgress = isProgress;
	}

	public String getLen() {
		return len;
	}

	public void setLen(String len) {
		this.len = len;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getChat() {
		return chat;
	}

	public void setChat(String chat) {
		this.chat = chat;
	}

	public String getFromuser() {
		return fromuser;
	}

	public void setFromuser(String fromuser) {
		this.fromuser = fromuser;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVauthed() {
		return vauthed;
	}

	public void setVauthed(String vauthed) {
		this.vauthed = vauthed;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getAtId() {
		return atId;
	}

	public void setAtId(String atId) {
		this.atId = atId;
	}

	public String getAtNick() {
		return atNick;
	}

	public void setAtNick(String atNick) {
		this.atNick = atNick;
	}

	public int getItemid() {
		return itemid;
	}

	public void setItemid(int itemid) {
		this.itemid = itemid;
	}

	public String getGiftItemid() {
		return giftItemid;
	}

	public void setGiftItemid(String giftItemid) {
		this.giftItemid = giftItemid;
	}

	public String getGiftItemPic() {
		return giftItemPic;
	}

	public void setGiftItemPic(String giftItemPic) {
		this.giftItemPic = giftItemPic;
	}

	/**
	 * Two chats are equal only when this id is non-empty and matches the other's id. A chat with a
	 * null or empty id equals nothing, not even itself, and every other field is ignored.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof Chat) {
			// For example, ids "a" and "a" give true, while a null id on this side gives false
			// whatever the other id is.
			result = !TextUtils.isEmpty(id)
					&& id.equals(((Chat) o).getId());
		}
		return result;
	}
}
