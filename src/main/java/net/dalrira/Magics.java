package net.dalrira;

import java.io.Serializable;

public class Magics implements Serializable {

	private static final long serialVersionUID = 1L;

	private int freecnt;
	private String id;
	private String name;
	private long jd;
	private boolean gold;
	private String orggold;
	private long orgjd;
	private String type;

	public int getFreecnt() {
		return freecnt;
	}

	public void setFreecnt(int freecnt) {
		this.freecnt = freecnt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public long getJd() {
		return jd;
	}

	public boolean isGold() {
		return gold;
	}

	public String getOrggold() {
		return orggold;
	}

	public long getOrgjd() {
		return orgjd;
	}

	public String getType() {
		return type;
	}

}
