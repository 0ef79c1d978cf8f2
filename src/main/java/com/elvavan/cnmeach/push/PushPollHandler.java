package com.elvavan.cnmeach.push;

import android.os.Handler;
import android.os.Message;

/**
 * One poll of the push service: asks for the pushed messages now and again after DELAY_TIME.
 */
class PushPollHandler extends Handler {
	final MyPushService service;

	PushPollHandler(MyPushService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		service.pollTask.run();
		if (service.pollHandler == this) {
			sendEmptyMessageDelayed(0, MyPushService.DELAY_TIME);
		}
	}
}
