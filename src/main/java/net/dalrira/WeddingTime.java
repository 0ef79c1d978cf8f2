package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class WeddingTime implements Serializable {

	private static final long serialVersionUID = 1L;

	private String date;
	private ArrayList<Integer> defineIds = new ArrayList<Integer>();
	private int id;
	private String style;
	private boolean expired;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public ArrayList<Integer> getDefineIds() {
		return defineIds;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

}
