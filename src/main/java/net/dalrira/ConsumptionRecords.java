package net.dalrira;

import java.io.Serializable;

public class ConsumptionRecords implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;
	private String consumeReason;
	private String consumeGold;

	public String getTime() {
		return time;
	}

	public String getConsumeReason() {
		return consumeReason;
	}

	public String getConsumeGold() {
		return consumeGold;
	}

}
