/*
 * Runnable wrapper that lets the title bar activity's onBehindAdded be posted and run later.
 */
package com.elvavan.cnmeach.common.base;

class TitleBarBehindRunnable implements Runnable {
	final TitleBarActivity titleBarActivity;

	TitleBarBehindRunnable(TitleBarActivity titleBarActivity) {
		this.titleBarActivity = titleBarActivity;
	}

	@Override
	public void run() {
		titleBarActivity.onBehindAdded();
	}
}
