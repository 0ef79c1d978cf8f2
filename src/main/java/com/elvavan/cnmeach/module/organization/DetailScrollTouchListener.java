package com.elvavan.cnmeach.module.organization;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Scrolling the organisation details closes the soft keyboard; the scroll itself goes on.
 */
class DetailScrollTouchListener implements View.OnTouchListener {
	final OrganizationActivity activity;

	DetailScrollTouchListener(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
		return false;
	}
}
