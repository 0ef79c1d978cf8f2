package com.elvavan.cnmeach.module.home;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Shows the bottom tab bar again.
 */
class ShowBottomRunnable implements Runnable {
	final MainActivity activity;

	ShowBottomRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.buttom_content_layout).setVisibility(View.VISIBLE);
	}
}
