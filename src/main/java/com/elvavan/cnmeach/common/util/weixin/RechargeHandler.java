package com.elvavan.cnmeach.common.util.weixin;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * The waiting steps of a recharge: the busy indicator while the order is registered or checked,
 * and a failure note when either takes too long.
 */
class RechargeHandler extends Handler {
	final TalreraPlay play;

	RechargeHandler(TalreraPlay play) {
		this.play = play;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case TalreraPlay.SHOW_START_RECHARGE:
		case TalreraPlay.SHOW_CHECK_RECHARGE_STATUS:
			play.activity.showLoadingProgress();
			break;
		case TalreraPlay.SHOW_RECHARGE_TIMEOUT:
		case TalreraPlay.SHOW_CHECK_RECHARGE_STATUS_TIMEOUT:
			play.activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(play.activity.getString(R.string.string_recharge_exception));
			break;
		default:
			break;
		}
	}
}
