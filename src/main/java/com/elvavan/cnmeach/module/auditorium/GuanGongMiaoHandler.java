package com.elvavan.cnmeach.module.auditorium;

import android.os.Handler;
import android.os.Message;

/**
 * Messages of the sworn temple screen: any message closes the progress shown while waiting.
 */
class GuanGongMiaoHandler extends Handler {
	final GuanGongMiaoActivity activity;

	GuanGongMiaoHandler(GuanGongMiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingProgress();
	}
}
