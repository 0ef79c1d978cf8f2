/*
 * Handler that dismisses the title bar notice through notifyDismiss for every message, whatever
 * its what value.
 */
package com.elvavan.cnmeach.common.base;

import android.os.Handler;
import android.os.Message;

class TitleBarHandler extends Handler {
	final TitleBarActivity titleBarActivity;

	TitleBarHandler(TitleBarActivity titleBarActivity) {
		this.titleBarActivity = titleBarActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		titleBarActivity.notifyDismiss();
	}
}
