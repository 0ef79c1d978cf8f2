/*
 * Score values read from XML attributes: three floats and one int. Unlike most beans here, it has
 * no class-level @XMLElement and does not implement Serializable.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;

/***
 * vcard 评分
 *
 */
public class Score {

	@XMLAttr
	private float unimpededprate;
	public float getUnimpededprate() {
		return unimpededprate;
	}

	public void setUnimpededprate(float unimpededprate) {
		this.unimpededprate = unimpededprate;
	}

	/**
	 * singlecalltime is an int, so it stays 0 until it is set.
	 */
	public int getSinglecalltime() {
		return singlecalltime;
	}

	public void setSinglecalltime(int singlecalltime) {
		this.singlecalltime = singlecalltime;
	}

	public float getSessionpk() {
		return sessionpk;
	}

	public void setSessionpk(float sessionpk) {
		this.sessionpk = sessionpk;
	}

	public float getComment() {
		return comment;
	}

	public void setComment(float comment) {
		this.comment = comment;
	}

	/**
	 * These fields come after the accessors but carry the same attribute annotation as
	 * unimpededprate.
	 */
	@XMLAttr
	private int singlecalltime;

	@XMLAttr
	private float sessionpk;

	@XMLAttr
	private float comment;

}
