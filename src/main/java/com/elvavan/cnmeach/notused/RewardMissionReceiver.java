/*
 * Forwards every broadcast it receives to the activity's onPrepareAction, whatever the intent's
 * action or extras.
 */
package com.elvavan.cnmeach.notused;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RewardMissionReceiver extends BroadcastReceiver {
	final NewRewardMissionActivity activity;

	RewardMissionReceiver(final NewRewardMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.onPrepareAction();
	}
}
