package com.elvavan.cnmeach.module.setting;

import android.view.View;

/**
 * The back button of the do-not-disturb page.
 */
class BackClickListener implements View.OnClickListener {
	final SettingMyDnd activity;

	BackClickListener(SettingMyDnd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
