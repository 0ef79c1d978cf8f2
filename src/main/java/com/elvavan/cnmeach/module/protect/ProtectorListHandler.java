package com.elvavan.cnmeach.module.protect;

import android.os.Handler;
import android.os.Message;

/**
 * Messages of the protector list: any message ends the waiting progress.
 */
class ProtectorListHandler extends Handler {
	final ProtectorListActivity activity;

	ProtectorListHandler(ProtectorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingProgress();
	}
}
