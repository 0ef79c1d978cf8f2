/*
 * Reloads MissionListActivity through onPrepareAction on every broadcast it receives; the intent's
 * action and extras are not checked.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MissionListReceiver extends BroadcastReceiver {
	final MissionListActivity activity;

	MissionListReceiver(MissionListActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.onPrepareAction();
	}
}
