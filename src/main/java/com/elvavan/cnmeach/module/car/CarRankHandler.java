package com.elvavan.cnmeach.module.car;

import android.os.Handler;
import android.os.Message;

/**
 * Messages for the car ranking screen: any message asks for a (debounced) reload of the lists.
 */
class CarRankHandler extends Handler {
	final CarRankActivity activity;

	CarRankHandler(CarRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.scheduleRefresh();
	}
}
