package net.dalrira;

import java.io.Serializable;

public class WeddingChangeRingInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean finish;

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

}
