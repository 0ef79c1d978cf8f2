package net.dalrira;

import java.io.Serializable;
import java.util.Date;

public class Activities implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private Date date;
	private int state;

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setState(int state) {
		this.state = state;
	}

}
