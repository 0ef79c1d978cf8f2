package com.elvavan.cnmeach.module.home;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Hides the bottom tab bar, for example while the plaza send panel is open.
 */
class HideBottomRunnable implements Runnable {
	final MainActivity activity;

	HideBottomRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.buttom_content_layout).setVisibility(View.GONE);
	}
}
