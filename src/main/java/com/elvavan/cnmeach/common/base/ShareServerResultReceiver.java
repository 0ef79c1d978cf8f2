/*
 * Maps a share outcome, with viewId in arg1 and state in arg2, to a server code and broadcasts it
 * as ACTION_NOTIFY_SERVER_SHARE_RESULT under the extra "type".
 */
package com.elvavan.cnmeach.common.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

class ShareServerResultReceiver extends Handler {
	final BaseActivity activity;

	ShareServerResultReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = "";
		int viewId = msg.arg1;
		int state = msg.arg2;
		// ViewId 1 with state 2 and viewId 2 with state 2 give "20042", viewId 2 with state 3
		// gives "20005"; any other pair keeps the initial empty string, which the check below
		// tests before broadcasting.
		switch (viewId) {
		case 1:
			switch (state) {
			case 2:
				result = "20042";
				break;
			}
			break;

		case 2:
			switch (state) {
			case 2:
				result = "20042";
				break;
			case 3:
				result = "20005";
				break;
			}
			break;
		}

		if (!StringUtil.isNullString(result)) {
			Intent intent = new Intent(Events.ACTION_NOTIFY_SERVER_SHARE_RESULT);
			intent.putExtra("type", result);
			activity.sendBroadcast(intent);
		}

	}
}
