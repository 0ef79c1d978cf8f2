package com.elvavan.cnmeach.module.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * The left menu guide covers the page: its touches do not reach the views below.
 */
class GuideLeftMenuTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	GuideLeftMenuTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
