package net.dalrira;

import java.io.Serializable;

public class TweetGame implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	private int arg1;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getArg1() {
		return arg1;
	}

	public void setArg1(int value) {
		this.arg1 = value;
	}

	public TweetGame() {
	}

	public TweetGame(int type, int value) {
		this.type = type;
		this.arg1 = value;
	}

}
