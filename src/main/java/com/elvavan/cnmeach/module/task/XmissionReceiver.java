/*
 * Reloads XmissionActivity through onPrepareAction on every broadcast delivered to it, whatever
 * the action.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class XmissionReceiver extends BroadcastReceiver {
	final XmissionActivity activity;

	XmissionReceiver(XmissionActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.onPrepareAction();
	}
}
