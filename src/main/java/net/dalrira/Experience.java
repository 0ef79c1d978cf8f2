package net.dalrira;

import java.io.Serializable;

public class Experience implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cur;
	private String next;
	private String level;

	public String getCur() {
		return cur;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
