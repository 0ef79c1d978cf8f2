/*
 * Holds a user's experience level, filled from three XML attributes, and derives two further
 * values from them when read. The required experience and the progress percentage are worked out
 * from exp and nextlevelexp on each getter call, so they follow any later change to either field.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement
public class Userlevel implements Serializable {

	@XMLAttr
	private int exp = 0;
	@XMLAttr
	private int level = 0;
	@XMLAttr
	private int nextlevelexp = 0;
	// 后台未提供，前端计算
	private int up = 0;// 升级所需经验 百分比
	private int requestExp = 0;// 升级所需经验值

	public Userlevel() {

	}

	/**
	 * Sets only the three XML-bound values; up and requestExp keep their default of 0.
	 */
	public Userlevel(int exp, int level, int nextlevelexp) {
		this.exp = exp;
		this.level = level;
		this.nextlevelexp = nextlevelexp;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getNextlevelexp() {
		return nextlevelexp;
	}

	public void setNextlevelexp(int nextlevelexp) {
		this.nextlevelexp = nextlevelexp;
	}

	/**
	 * Computed as nextlevelexp minus exp on every call rather than read from the stored field; for
	 * exp 300 and nextlevelexp 1000 it returns 700.
	 */
	public int getRequestExp() {
		return nextlevelexp - exp;
	}

	public void setRequestExp(int requestExp) {
		this.requestExp = requestExp;
	}

	/**
	 * With a nonzero nextlevelexp the text from TextFormatUtils.formatPercent, called with 0 as
	 * its last argument, goes through Integer.parseInt, which throws NumberFormatException if it
	 * is not a plain integer; with nextlevelexp 0 the stored up value, default 0, is returned.
	 */
	public int getUp() {
		if (nextlevelexp != 0) {
			return Integer.parseInt(TextFormatUtils.formatPercent(exp, nextlevelexp, 0));
		}
		return up;
	}

	public void setUp(int up) {
		this.up = up;
	}
}
