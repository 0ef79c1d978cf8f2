package com.elvavan.cnmeach.module.about;

import android.os.Handler;
import android.os.Message;

/**
 * Shows a version check result posted as msg.what (-1, 0 or 1) on the about page.
 */
class AboutHandler extends Handler {
	final AboutActivity activity;

	AboutHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dismissLoadingProgress();
		activity.onVersionCheckResult(msg.what);
	}
}
