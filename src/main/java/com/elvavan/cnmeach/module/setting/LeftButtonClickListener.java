package com.elvavan.cnmeach.module.setting;

import android.view.View;

/**
 * The left title button of the settings page: closes it.
 */
class LeftButtonClickListener implements View.OnClickListener {
	final SystemSetting activity;

	LeftButtonClickListener(SystemSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
