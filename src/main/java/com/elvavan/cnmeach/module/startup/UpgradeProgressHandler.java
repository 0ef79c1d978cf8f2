/*
 * Advances the upgrade bar one percent per message, with steps 1 to 99 spaced 100 ms apart.
 * Reaching 100 schedules one final check 1000 ms later. There finishUpgrade runs only if data is
 * ready, and no further message is posted.
 */
package com.elvavan.cnmeach.module.startup;

import android.os.Handler;
import android.os.Message;

class UpgradeProgressHandler extends Handler {
	final UpgradeDataActivity activity;

	UpgradeProgressHandler(UpgradeDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.progress == 100) {
			if (activity.dataReady) {
				activity.finishUpgrade();
			}
		} else {
			activity.progress++;
			if (activity.progress <= 99) {
				activity.progressHandler.sendEmptyMessageDelayed(1000,
						100);
			} else {
				activity.progressHandler.sendEmptyMessageDelayed(1000,
						1000);
			}
			activity.progressBar.setProgress(activity.progress);
			activity.progressText.setText(activity.progress + "%");
		}
	}
}
