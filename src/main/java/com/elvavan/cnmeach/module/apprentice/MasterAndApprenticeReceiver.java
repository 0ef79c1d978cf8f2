package com.elvavan.cnmeach.module.apprentice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

/**
 * Answers for the master or apprentice details: their information, graduation, and ending the
 * relation from either side.
 */
class MasterAndApprenticeReceiver extends BroadcastReceiver {
	final MasterAndApprenticeDetailsActivity activity;

	MasterAndApprenticeReceiver(MasterAndApprenticeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Events.NOTIFY_UI_GET_MY_MASTER_INFORMATION.equals(action)) {
			activity.handleMasterInfoResult(intent);
		} else if (Events.NOTIFY_UI_GET_MY_APPRENTICE_INFORMATION.equals(action)) {
			activity.handleApprenticeInfoResult(intent);
		} else if (Events.NOTIFY_UI_APPRENTICE_TO_GRADUATE_RESULT.equals(action)) {
			activity.handleCropResult(intent);
		} else if (Events.NOTIFY_UI_FIRE_APPRENTICE_RESULT.equals(action)) {
			activity.handleContactResult(intent);
		} else if (Events.NOTIFY_UI_FIRE_MASTER_RESULT.equals(action)) {
			activity.handleFireMasterResult(intent);
		}
	}
}
