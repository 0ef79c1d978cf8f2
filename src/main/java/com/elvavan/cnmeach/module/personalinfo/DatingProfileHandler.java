package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the "next" button of the page shown: 1 my profile, 2 the expected partner.
 */
class DatingProfileHandler extends Handler {
	final DatingProfileActivity activity;

	DatingProfileHandler(DatingProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.refreshMyNextButton();
		} else if (msg.what == 2) {
			activity.refreshExpectNextButton();
		}
	}
}
