package com.elvavan.cnmeach.common.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch anywhere on the guide overlay closes it; the overlay takes the touch.
 */
class GuideTouchListener implements View.OnTouchListener {
	final ALNewBieGuideManager manager;

	GuideTouchListener(ALNewBieGuideManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			manager.dismissGuide();
		}
		return true;
	}
}
