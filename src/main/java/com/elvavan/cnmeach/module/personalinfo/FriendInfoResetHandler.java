/*
 * Clears the static FriendInfo.isBusy flag on every message it receives, whatever the message
 * holds.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

class FriendInfoResetHandler extends Handler {

	final FriendInfo info;

	FriendInfoResetHandler(FriendInfo info) {
		this.info = info;
	}

	@Override
	public void handleMessage(Message msg) {
		FriendInfo.isBusy = false;
	}
}
