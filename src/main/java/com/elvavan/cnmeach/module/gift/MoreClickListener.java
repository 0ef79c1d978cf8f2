package com.elvavan.cnmeach.module.gift;

import android.view.View;

/**
 * "More" under the gift sender ranking: asks for the next page.
 */
class MoreClickListener implements View.OnClickListener {
	final SettingReceivedgiftActivity activity;

	MoreClickListener(SettingReceivedgiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestRankPage();
	}
}
