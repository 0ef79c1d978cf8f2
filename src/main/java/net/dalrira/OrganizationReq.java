package net.dalrira;

import java.io.Serializable;

public class OrganizationReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nickName;
	private String jid;
	private String nick;
	private String avatar;
	private String sex;
	private String dateline;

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

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public OrganizationReq() {
	}

	public OrganizationReq(String jid, String nickName, String avatar, String dateline, String sex) {
		this.jid = jid;
		this.nickName = nickName;
		this.nick = nickName;
		this.avatar = avatar;
		this.dateline = dateline;
		this.sex = sex;
	}

}
