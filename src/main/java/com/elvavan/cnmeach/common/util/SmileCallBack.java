package com.elvavan.cnmeach.common.util;

/**
 * Receives the smiley picked in the smiley panel. pagetype tells which panel page the pick came
 * from; 2 is the page of smileys.
 */
public abstract class SmileCallBack {
	public static final int PAGE_SMILEY = 2;

	public int pagetype;

	public abstract void getSmileID(int id);
}
