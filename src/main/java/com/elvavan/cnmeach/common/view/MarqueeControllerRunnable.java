package com.elvavan.cnmeach.common.view;

class MarqueeControllerRunnable implements Runnable {
	MarqueeControllerRunnable(MarqueeControllerHolder marqueecontrollerholder, boolean flag) {
		this.controller = marqueecontrollerholder;
		this.startNow = flag;
	}

	/**
	 * Starts the marquee only when startNow is set. Otherwise the run does nothing.
	 */
	public void run() {
		if (startNow)
			controller.marquee.start();
	}

	final MarqueeControllerHolder controller;
	final boolean startNow;
}
