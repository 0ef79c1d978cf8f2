package com.elvavan.cnmeach.module.piazza;

import java.io.Serializable;

/**
 * One member of a completed sworn brotherhood, as a plaza tweet announces it.
 */
public class SwornComplete implements Serializable {
	private static final long serialVersionUID = 1L;

	private String jid;
	private String nick;
	private String avatar;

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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
