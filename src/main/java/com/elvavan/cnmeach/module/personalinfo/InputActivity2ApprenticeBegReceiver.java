/*
 * Receives the apprentice request result broadcast for an InputActivity2, always hiding the
 * loading progress first and then passing intents with the matching action to the activity's
 * result handler.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class InputActivity2ApprenticeBegReceiver extends BroadcastReceiver {
	final InputActivity2 activity;

	InputActivity2ApprenticeBegReceiver(final InputActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Progress is dismissed before the action check, so even a broadcast with another action
		// ends it.
		activity.dismissLoadingProgress();
		if (intent != null && intent.getAction().equals(Events.NOTIFY_UI_HANDLE_THE_APPRENTICE_BEG_RESULT)) {
			activity.handleApprenticeBegResult(intent);
		}
	}
}
