/*
 * Task that starts the view's scroll animation on the marquee text when run.
 */
package com.elvavan.cnmeach.common.view;

class MarqueeViewStartRunnable implements Runnable {
	final MarqueeView marqueeView;

	MarqueeViewStartRunnable(MarqueeView marqueeView) {
		this.marqueeView = marqueeView;
	}

	public void run() {
		marqueeView.marqueeText.startAnimation(marqueeView.scrollAnimation);
	}
}
