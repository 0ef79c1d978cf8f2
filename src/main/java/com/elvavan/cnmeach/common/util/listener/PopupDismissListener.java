package com.elvavan.cnmeach.common.util.listener;

import android.widget.PopupWindow;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

/**
 * When a framed popup closes: the screen behind leaves its blur and the builder's listener is
 * told.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final HonorPopupBuilder builder;

	PopupDismissListener(HonorPopupBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onDismiss() {
		BaseActivity current = ActivityManager.getActivityManager().getCurrentActivity();
		if (current != null) {
			current.exitBlur();
		}
		if (builder.getCloseListener() != null) {
			builder.getCloseListener().onPopWindowClosed();
		}
	}
}
