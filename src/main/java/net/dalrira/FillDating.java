package net.dalrira;

import java.io.Serializable;

public class FillDating implements Serializable {

	private static final long serialVersionUID = 1L;

	private int continuation;
	private String glory;

	public int getContinuation() {
		return continuation;
	}

	public String getGlory() {
		return glory;
	}

}
