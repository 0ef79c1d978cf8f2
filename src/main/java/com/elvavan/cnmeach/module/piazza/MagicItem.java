package com.elvavan.cnmeach.module.piazza;

import java.io.Serializable;

/**
 * A magic effect attached to a plaza tweet: which effect (id), who it is for and how to show that
 * user.
 */
public class MagicItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String jid;
	private String nick;
	private String desc;
	private String sex;
	private String avatar;
	private String ani;

	public MagicItem() {
	}

	public MagicItem(String id, String jid, String nick, String desc, String sex, String avatar, String ani) {
		this.id = id;
		this.jid = jid;
		this.nick = nick;
		this.desc = desc;
		this.sex = sex;
		this.avatar = avatar;
		this.ani = ani;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getDesc() {
		return desc;
	}

	public String getSex() {
		return sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAni() {
		return ani;
	}
}
