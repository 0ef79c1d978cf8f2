/*
 * Touch listener that, on each touch event, hides the soft keyboard and the bottom panels and
 * records both as flags. Returning false leaves the event unconsumed, so the touched view still
 * handles it.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.MotionEvent;
import android.view.View;

class WeddingHallTouchListener implements View.OnTouchListener {
	final WeddingHallActivity activity;

	WeddingHallTouchListener(WeddingHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent m) {
		activity.hideSoftInput(activity.messageInput);
		activity.chatListTouched = true;
		activity.hideBottomPanels();
		activity.bottomPanelsHidden = true;
		return false;
	}
}
