package com.elvavan.cnmeach.module.home;

import android.view.View;

/**
 * A bottom tab: its tag is the tab index, handed to the tab switch listener.
 */
class TagClickListener implements View.OnClickListener {
	final MainActivity activity;

	TagClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tabSwitchListener.onTabSelected((Integer) v.getTag());
	}
}
