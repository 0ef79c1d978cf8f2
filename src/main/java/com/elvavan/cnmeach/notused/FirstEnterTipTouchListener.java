/*
 * Finishes the held tip activity on any touch of the view it is set on; returning false leaves the
 * touch unconsumed.
 */
package com.elvavan.cnmeach.notused;

import android.view.MotionEvent;
import android.view.View;

class FirstEnterTipTouchListener implements View.OnTouchListener {
	final FirstEnterTipActivity activity;

	FirstEnterTipTouchListener(FirstEnterTipActivity firstEnterTipActivity) {
		this.activity = firstEnterTipActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.activity.finish();
		return false;
	}
}
