package net.dalrira;

import java.io.Serializable;

public class TheApprenticeBeg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String nick;
	private String content;
	private String avatar;

	public String getJid() {
		return jid;
	}

	public String getNick() {
		return nick;
	}

	public String getContent() {
		return content;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
