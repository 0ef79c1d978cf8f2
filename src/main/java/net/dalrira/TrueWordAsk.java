package net.dalrira;

import java.io.Serializable;

public class TrueWordAsk implements Serializable {

	private static final long serialVersionUID = 1L;

	private String q;
	private String defenser;

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public String getDefenser() {
		return defenser;
	}

	public void setDefenser(String defenser) {
		this.defenser = defenser;
	}

}
