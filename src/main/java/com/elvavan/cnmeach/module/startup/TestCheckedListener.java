package com.elvavan.cnmeach.module.startup;

import android.widget.CompoundButton;

import com.elvavan.cnmeach.App;

/**
 * Keeps whether the guide is shown on the next start.
 */
class TestCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final TestActivity activity;

	TestCheckedListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		App.isShowGuideActivity = isChecked;
	}
}
