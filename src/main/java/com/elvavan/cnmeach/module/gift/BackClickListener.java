package com.elvavan.cnmeach.module.gift;

import android.view.View;

/**
 * Back button of the received-gifts screen.
 */
class BackClickListener implements View.OnClickListener {
	final SettingReceivedgiftActivity activity;

	BackClickListener(SettingReceivedgiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
