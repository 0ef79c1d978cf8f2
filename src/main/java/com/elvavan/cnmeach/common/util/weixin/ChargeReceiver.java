package com.elvavan.cnmeach.common.util.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.UPPayInfo;

/**
 * Service replies of a recharge: once the order is registered the chosen payment starts
 * (Alipay type 2, WeChat type 5); UnionPay starts with its trade number; the final result ends
 * the waiting and is shown.
 */
class ChargeReceiver extends BroadcastReceiver {
	final TalreraPlay play;

	ChargeReceiver(TalreraPlay play) {
		this.play = play;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS.equals(action)) {
			play.rechargeHandler.removeMessages(TalreraPlay.SHOW_RECHARGE_TIMEOUT);
			int type = intent.getIntExtra("type", 0);
			if (type == 2) {
				play.launchAlipay(TalreraPlay.mOrder, play.mFee, play.activity);
			} else if (type == 5) {
				play.startWeixinPay();
			} else {
				play.activity.dismissLoadingProgress();
			}
		} else if (Events.NOTIFY_UI_UPPAY_UPLOAD_RECHARGE_INFO.equals(action)) {
			UPPayInfo info = (UPPayInfo) intent.getSerializableExtra("uppinfo");
			play.activity.dismissLoadingProgress();
			if (info != null && info.getTn() != null) {
				play.getUPPay(info.getTn());
			}
		} else if (Events.NOTIFY_UI_WEIXIN_PAY_SUCCESS.equals(action)) {
			play.rechargeHandler.sendEmptyMessage(TalreraPlay.SHOW_CHECK_RECHARGE_STATUS);
			play.rechargeHandler.sendEmptyMessageDelayed(TalreraPlay.SHOW_CHECK_RECHARGE_STATUS_TIMEOUT,
					TalreraPlay.RECHARGE_TIME_OUT);
			Intent check = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
			check.putExtra("order", TalreraPlay.mOrder);
			play.activity.sendBroadcast(check);
		} else if (Events.NOTIFY_UI_RECHARGE_SUCCESS.equals(action)) {
			stopWaiting();
			ToastUtil2.getInstance().showCenterToast(play.activity.getString(R.string.string_page_recharge_success));
		} else if (Events.NOTIFY_UI_RECHARGE_FAIL.equals(action)
				|| Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL.equals(action)) {
			stopWaiting();
			ToastUtil2.getInstance().showCenterToast(play.activity.getString(R.string.string_page_recharge_fail));
		} else if (Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_SUCCESS.equals(action)
				|| Events.ACTION_PAGE_OPENED.equals(action)) {
			play.activity.dismissLoadingProgress();
		}
	}

	private void stopWaiting() {
		play.rechargeHandler.removeMessages(TalreraPlay.SHOW_RECHARGE_TIMEOUT);
		play.rechargeHandler.removeMessages(TalreraPlay.SHOW_CHECK_RECHARGE_STATUS);
		play.rechargeHandler.removeMessages(TalreraPlay.SHOW_CHECK_RECHARGE_STATUS_TIMEOUT);
		play.activity.dismissLoadingProgress();
	}
}
