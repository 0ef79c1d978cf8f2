/*
 * Runs the ChanagePwd activity's UI outcomes on the handler's thread, keyed by message code. Codes
 * 0 and 4 make the loading progress non-cancelable, and 1 and 5 show timeout toasts. Codes 2 and 3
 * report a bind success or a repeat bind, while 6 and 7 report a password-change success or a
 * wrong new password. Codes 2 and 6 also finish the activity.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

// 处理各种消息的handler
class ChangePwdHandler extends Handler {

	private final ChanagePwd activity;

	ChangePwdHandler(ChanagePwd activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.what;
		switch (type) {
		case 0:
			activity.setLoadingProgressCancelAble(false);
			break;
		case 1:
			activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_bind_user_timetout_tips));
			break;
		case 2:
			activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_bind_user_success_tips));
			// Removes pending code 1 messages, which would otherwise show the bind timeout toast
			// after this success.
			activity.handler.removeMessages(1);
			activity.finish();
			break;
		case 3:
			activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_bind_user_repeat_tips));
			activity.handler.removeMessages(1);
			break;
		case 4:
			activity.setLoadingProgressCancelAble(false);
			break;
		case 5:
			activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_change_pwd_timeout));
			break;
		case 6:
			activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_change_pwd_change_success));
			// Sets the global App.isThreeLoginSet flag before finishing, and pending code 5
			// messages are dropped so no timeout toast follows.
			App.isThreeLoginSet = true;
			activity.handler.removeMessages(5);
			activity.finish();
			break;
		case 7:
			activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_change_pwd_new_pwd_wrong));
			activity.handler.removeMessages(5);
			break;
		}
	}

}
