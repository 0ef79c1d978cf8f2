package net.dalrira;

import java.io.Serializable;

public class Praise implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String msgId;

	public String getJid() {
		return jid;
	}

	public String getMsgId() {
		return msgId;
	}

}
