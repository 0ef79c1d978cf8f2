/*
 * Handler that acts only on what value 2, closing all activities through App.killAllActivities;
 * messages with any other what are ignored.
 */
package com.elvavan.cnmeach.common.base;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

class TitleBarMessageHandler extends Handler {
	final TitleBarActivity titleBarActivity;

	TitleBarMessageHandler(TitleBarActivity titleBarActivity) {
		this.titleBarActivity = titleBarActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			App.killAllActivities();
			break;
		}
	}
}
