/*
 * Task that starts the holder's marquee when run, but only if it was created with startNow set;
 * otherwise running it does nothing.
 */
package com.elvavan.cnmeach.common.view;

class MarqueeControllerRunnable implements Runnable {
	MarqueeControllerRunnable(MarqueeControllerHolder controller, boolean startNow) {
		this.controller = controller;
		this.startNow = startNow;
	}

	public void run() {
		if (startNow)
			controller.marquee.start();
	}

	final MarqueeControllerHolder controller;
	final boolean startNow;
}
