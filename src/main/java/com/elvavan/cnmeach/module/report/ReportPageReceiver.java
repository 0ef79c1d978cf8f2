package com.elvavan.cnmeach.module.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Another page opened over the report page: its waiting indicator is taken down.
 */
class ReportPageReceiver extends BroadcastReceiver {
	final ReportUserActivity activity;

	ReportPageReceiver(ReportUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dismissLoadingProgress();
	}
}
