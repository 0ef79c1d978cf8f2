package com.elvavan.cnmeach.module.apprentice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

/**
 * Master and apprentice status answers for the main screen: the status itself, the count of new
 * requests, and a master allowing graduation.
 */
class MasterStatusReceiver extends BroadcastReceiver {
	final MasterAndApprenticeActivity activity;

	MasterStatusReceiver(MasterAndApprenticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Events.NOTIFY_UI_GET_MASTER_AND_APPRENTICE_STATUS.equals(action)) {
			MasterAndApprenticeActivity.dispatchMasterStatusResult(activity, intent);
		} else if (Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED.equals(action)) {
			MasterAndApprenticeActivity.dispatchNewApprenticeCount(activity, intent);
		} else if (Events.NOTIFY_UI_MASTER_ALLOW_APPRENTICE_TO_GRADUATE.equals(action)) {
			MasterAndApprenticeActivity.dispatchMasterStatusResult(activity, intent);
		}
	}
}
