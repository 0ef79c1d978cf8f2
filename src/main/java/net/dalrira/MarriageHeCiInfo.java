package net.dalrira;

import java.io.Serializable;

public class MarriageHeCiInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fromNick;
	private String content;

	public void setFromNick(String fromNick) {
		this.fromNick = fromNick;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
