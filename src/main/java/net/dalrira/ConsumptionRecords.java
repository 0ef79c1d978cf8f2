package net.dalrira;

import java.io.Serializable;
import java.util.Date;

public class ConsumptionRecords implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date time;
	private String consumeReason;
	private String consumeGold;

	public Date getTime() {
		return time;
	}

	public String getConsumeReason() {
		return consumeReason;
	}

	public String getConsumeGold() {
		return consumeGold;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setConsumeReason(String consumeReason) {
		this.consumeReason = consumeReason;
	}

	public void setConsumeGold(String consumeGold) {
		this.consumeGold = consumeGold;
	}

}
