package com.elvavan.cnmeach.module.home;

import android.view.View;

/**
 * Holding the plaza tab switches the plaza between day and night once the ring fills.
 */
class LongClickListener implements View.OnLongClickListener {
	final MainActivity activity;

	LongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.messageHandler.post(activity.nightSwitchRunnable);
		return true;
	}
}
