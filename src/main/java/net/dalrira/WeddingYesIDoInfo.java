package net.dalrira;

import java.io.Serializable;

public class WeddingYesIDoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String to;
	private boolean finish;

	public void setTo(String to) {
		this.to = to;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

}
