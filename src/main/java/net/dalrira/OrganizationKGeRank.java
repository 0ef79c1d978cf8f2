package net.dalrira;

import java.io.Serializable;

public class OrganizationKGeRank implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String nick;
	private String score;
	private String avatar;
	private int rank;
	private String largeAvatar;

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

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getLargeAvatar() {
		return largeAvatar;
	}

	public void setLargeAvatar(String largeAvatar) {
		this.largeAvatar = largeAvatar;
	}

}
