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

}
