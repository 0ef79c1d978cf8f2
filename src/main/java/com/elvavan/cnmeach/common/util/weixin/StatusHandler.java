package com.elvavan.cnmeach.common.util.weixin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Message 1 carries the Alipay result text: status 9000 means paid, and the server is asked to
 * confirm the order; any other status is shown to the user.
 */
class StatusHandler extends Handler {
	final TalreraPlay play;

	StatusHandler(TalreraPlay play) {
		this.play = play;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		String result = msg.obj == null ? "" : msg.obj.toString();
		if (result.contains("resultStatus={9000}")) {
			play.rechargeHandler.sendEmptyMessage(TalreraPlay.SHOW_CHECK_RECHARGE_STATUS);
			play.rechargeHandler.sendEmptyMessageDelayed(TalreraPlay.SHOW_CHECK_RECHARGE_STATUS_TIMEOUT,
					TalreraPlay.RECHARGE_TIME_OUT);
			Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
			intent.putExtra("order", TalreraPlay.mOrder);
			play.activity.sendBroadcast(intent);
		} else {
			play.activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(play.getAlipayStatusText(result, play.activity));
		}
	}
}
