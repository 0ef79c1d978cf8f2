/*
 * Handles messages posted to the EvaluateActivity handler: what code 114 opens SendPraiseActivity
 * with the Intent carried in obj and isSetResultRequest false, and every message, whatever its
 * code, then marks the praise task as having unread messages.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.evaluate.SendPraiseActivity;

class EvaluateHandler extends Handler {
	final EvaluateActivity activity;

	EvaluateHandler(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		Intent intent = null;
		if (message.obj != null) {
			intent = (Intent) message.obj;
		}
		switch (message.what) {
		case 114: {
			intent.setClass(activity, SendPraiseActivity.class);
			intent.putExtra("isSetResultRequest", false);
			activity.startMyActivity(intent);
		}
			break;
		}
		App.setDatingTaskUnreadMsg("praise", true);
	}
}
