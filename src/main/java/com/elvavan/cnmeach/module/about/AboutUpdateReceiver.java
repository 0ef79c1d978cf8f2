package com.elvavan.cnmeach.module.about;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The version check result: -1 failed, 0 up to date, 1 an update exists.
 */
class AboutUpdateReceiver extends BroadcastReceiver {
	final AboutActivity activity;

	AboutUpdateReceiver(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dismissLoadingProgress();
		activity.onVersionCheckResult(intent.getIntExtra("result", -1));
	}
}
