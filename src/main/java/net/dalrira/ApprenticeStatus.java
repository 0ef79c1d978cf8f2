package net.dalrira;

import java.io.Serializable;

public class ApprenticeStatus implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * 0: has apprentices, no master; 1: has apprentices and a master; 2: has a master; 3: neither.
	 */
	private int status;

	public ApprenticeStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public boolean isMaster() {
		return status == 0 || status == 1;
	}

	public boolean isExistMaster() {
		return status == 1 || status == 2;
	}

	/** Has a master (statuses 1 and 2). */
	public boolean isApprentice() {
		return isExistMaster();
	}
}
