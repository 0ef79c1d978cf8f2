/*
 * Handler holding a FriendInfo reference whose handleMessage ignores every message it receives.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

class NoOpHandler extends Handler {
	final FriendInfo friendInfo;

	NoOpHandler(FriendInfo friendInfo) {
		this.friendInfo = friendInfo;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
