/*
 * Describes one honor entry bound to a userhonor element whose three attributes fill the id, level
 * and dateline; it is a plain serializable holder with no logic.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("userhonor")
public class Userhonor implements Serializable {

	@XMLAttr
	private String	honorid;
	@XMLAttr
	private int		level;
	/**
	 * A long, so values beyond the int range fit.
	 */
	@XMLAttr
	private long	dateline;

	public String getHonorid() {
		return honorid;
	}

	public void setHonorid(String honorid) {
		this.honorid = honorid;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

}
