package com.elvavan.cnmeach.common.view;

/**
 * Holds the marquee a delayed start applies to.
 */
public class MarqueeControllerHolder {
	MarqueeText marquee;

	public MarqueeControllerHolder(MarqueeText marquee) {
		this.marquee = marquee;
	}
}
