/*
 * On any message, calls the activity's timeoutListener when one is set, then always shows a
 * centered chat-room timeout toast; the message's what and arguments are ignored.
 */
package com.elvavan.cnmeach.common.base;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil;

class ChatroomTimeoutHandler extends Handler {
	final BaseActivity activity;

	ChatroomTimeoutHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.timeoutListener != null) {
			activity.timeoutListener.onTimeout();
		}

		ToastUtil.getInstance().showCenterToast(
				activity.getString(R.string.home_enter_chatroom_timeout));
	};
}
