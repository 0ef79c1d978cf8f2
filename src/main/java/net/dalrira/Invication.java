package net.dalrira;

import java.io.Serializable;

public class Invication implements Serializable {

	private static final long serialVersionUID = 1L;

	private int wedstyle;
	private String content;
	private String privilege;
	private String date;
	private String place;
	private boolean enter;

	public int getWedstyle() {
		return wedstyle;
	}

	public void setWedstyle(int wedstyle) {
		this.wedstyle = wedstyle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPrivilege() {
		return privilege;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public boolean isEnter() {
		return enter;
	}

	public void setEnter(boolean enter) {
		this.enter = enter;
	}

}
