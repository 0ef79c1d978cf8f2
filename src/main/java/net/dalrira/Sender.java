package net.dalrira;

import java.io.Serializable;

public class Sender implements Serializable {

	private static final long serialVersionUID = 1L;

	private String avatar;
	private String nick;
	private long time;
	private String count;

	public String getAvatar() {
		return avatar;
	}

	public String getNick() {
		return nick;
	}

	public long getTime() {
		return time;
	}

	public String getCount() {
		return count;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
