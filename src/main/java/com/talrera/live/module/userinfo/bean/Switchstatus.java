/*
 * Carries two int switch values, each bound to a child XML element by @XMLElement rather than to
 * an attribute; the class itself carries no element annotation.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

public class Switchstatus implements Serializable{

	@XMLElement
	private int paomadengmsg;
	@XMLElement
	private int sendprop;

	public int getSendprop() {
		return sendprop;
	}

	public void setSendprop(int sendprop) {
		this.sendprop = sendprop;
	}

	public int getPaomadengmsg() {
		return paomadengmsg;
	}

	public void setPaomadengmsg(int paomadengmsg) {
		this.paomadengmsg = paomadengmsg;
	}
	
	

}
