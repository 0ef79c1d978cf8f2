package com.elvavan.cnmeach.module.home;

import android.view.View;

/**
 * The take-award button of the daily login award popup.
 */
class RewardClickListener implements View.OnClickListener {
	final MainActivity activity;

	RewardClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestLoginAward();
	}
	
}
