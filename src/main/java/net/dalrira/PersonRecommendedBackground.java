package net.dalrira;

import java.io.Serializable;

public class PersonRecommendedBackground implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileid;
	private String largeFileid;
	private int silver;
	private boolean purchased;
	private boolean newValue;
	private String name;
	private int id;

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getLargeFileid() {
		return largeFileid;
	}

	public void setLargeFileid(String largeFileid) {
		this.largeFileid = largeFileid;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public boolean isPurchased() {
		return purchased;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	public boolean isNew() {
		return newValue;
	}

	public void setNew(boolean newValue) {
		this.newValue = newValue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
