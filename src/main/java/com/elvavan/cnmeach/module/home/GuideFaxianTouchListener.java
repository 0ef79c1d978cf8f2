package com.elvavan.cnmeach.module.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * The discover guide covers the page: its touches do not reach the views below.
 */
class GuideFaxianTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	GuideFaxianTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
