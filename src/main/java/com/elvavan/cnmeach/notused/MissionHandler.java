/*
 * On any message it first dismisses the activity's loading progress; only what code 0 then shows
 * the mission list, and other codes do nothing more.
 */
package com.elvavan.cnmeach.notused;

import android.os.Handler;
import android.os.Message;

class MissionHandler extends Handler {
	final NewRewardMissionActivity activity;

	MissionHandler(final NewRewardMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingProgress();
		switch (msg.what) {
		case 0: {
			activity.showMissionList();
			break;
		}
		}
	}
}
