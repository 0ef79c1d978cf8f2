package net.dalrira;

import java.io.Serializable;

public class AttentionUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String nick;
	private String avatar;
	private boolean checked;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
