/*
 * Handler that, on message 6, opens SwornZoneActivity for the activity's swornId and then finishes
 * the current activity; any other message is ignored.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SwornZoneJumpHandler extends Handler {
	
	final GuanGongMiaoDetailsActivity activity;
	
	SwornZoneJumpHandler(GuanGongMiaoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 6:
			Intent intent = new Intent(activity, SwornZoneActivity.class);
			intent.putExtra("intimateId", activity.swornId);
			activity.startMyActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
