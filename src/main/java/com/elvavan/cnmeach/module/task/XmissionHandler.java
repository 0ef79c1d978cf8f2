package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;

class XmissionHandler extends Handler {
	final XmissionActivity activity;

	XmissionHandler(XmissionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every reply cancels the timeout and hides the progress before branching; canOpenBox tracks
	 * whether the last reply succeeded.
	 */
	public void handleMessage(Message msg) {
		activity.cancelTimeoutEvent();
		activity.dismissLoadingProgress();
		switch (msg.what) {
		case 0:
			activity.canOpenBox = true;
			activity.resetTreasureBox();
			break;
		case 1:
			activity.canOpenBox = false;
			activity.handleErrorCode(msg.arg1);
		}
		;
	}
}
