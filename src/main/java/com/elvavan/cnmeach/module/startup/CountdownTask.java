/*
 * Drives the ad countdown. Each run shows the remaining seconds, then either decrements and
 * reposts itself one second later or, at zero, routes onward unless the cover was tapped.
 */
package com.elvavan.cnmeach.module.startup;

import com.elvavan.cnmeach.R;

class CountdownTask implements Runnable {
	final AdvertisementCoverActivity activity;

	CountdownTask(AdvertisementCoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setTextById(
				R.id.time,
				activity.leftTime + activity.getString(R.string.string_seconds));
		if (activity.leftTime < 1) {
			if (!activity.adClicked) {
				activity.startNextActivity();
			}
		} else {
			activity.leftTime--;
			activity.delayHandler.postDelayed(this, 1000L);
		}
	}
}
