package com.elvavan.cnmeach.module.startup;

import android.widget.CompoundButton;

import com.elvavan.cnmeach.App;

/**
 * Keeps whether the guide is shown on the next start.
 */
class GuideCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final GuideActivity activity;

	GuideCheckedListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		App.isShowGuideActivity = isChecked;
	}
}
