/*
 * Turns broadcast results for LiTangActivity into feedback: invitation request outcomes, gift-send
 * success or failure, and balance updates. Each non-null intent first clears the loading progress,
 * then the action picks one branch, and the "code" extra chooses the toast or dialog. Balance
 * values are written back into the activity, and a successful gift sends a fresh balance request
 * whose result this receiver handles in its last branch.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Gifts;

class LiTangReceiver extends BroadcastReceiver {

	final LiTangActivity activity;
	LiTangReceiver(LiTangActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (intent != null) {
			final String action = intent.getAction();
			// Dismissed before the action is checked, so any delivered intent, even one matching
			// no branch, clears the loading indicator.
			activity.dismissLoadingProgress();
			if (action.equals(Events.NOTIFY_UI_GET_INVICATION_RESULT)) {
				
				// A missing code extra defaults to 0 and is shown as success; codes other than 0
				// and 101 to 104 produce no feedback.
				int code = intent.getIntExtra("code", 0);
				
				//得到邀请函的错误码，显示对应提示
				switch (code) {
				case 0:
					activity.showInvitationSuccess();
					break;
				case 101:
					// 由于指定的结婚活动不存在
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getResources().getString(R.string.string_zhiding_narry_no_cunzai));
					break;
				case 102:
					// 不能给自己发送邀请函
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getResources().getString(R.string.string_qingtie_no_ziji));
					break;
				case 103:
					// 已拥有邀请函
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getResources().getString(R.string.string_qingtie_you_have));
					break;
				case 104:
					// 已有该邀请函的领取请求
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getResources().getString(R.string.string_qingtie_you_have_request));
					break;
				default:
					break;
				}
				
				
			} else if (Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS.equals(action)) {
				Gifts gift = (Gifts) intent.getSerializableExtra("gift");
				String moneyType = intent.getStringExtra("moneytype");
				String moneyTitle = activity.getString(R.string.gold); // 默认为金币
				// A missing moneytype is null, so the constant's equals returns false and the gold
				// label stays.
				if (Gifts.MONEY_TYPE_YUANBAO.equals(moneyType)) {
					moneyTitle = activity.getString(R.string.string_yuanbao);
				}
				
				// The balance refresh below runs even when the gift extra is null and no toast is
				// shown.
				if (gift != null) {
					String toastString = activity.getString(R.string.string_send_successfully) + gift.getName() + activity.getString(R.string.string_consume)
							+ gift.getCost() + moneyTitle;
					ToastUtil2.getInstance().showCustomToast(toastString);
				}

				// 刷新账户余额
				activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
			} else if (Events.NOTIFY_UI_GIVE_GIFTS_FAIL.equals(action)) {
				// A fail broadcast without a code reads as 0 and is ignored; any unlisted nonzero
				// code gets the generic failure toast with the code appended, e.g. 500 shows the
				// fail text followed by 500.
				int errorCode = intent.getIntExtra("code", 0);
				if (errorCode != 0) {

					if (errorCode == 404) { // 404:发送礼物对象不在线
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.chat_main_sendgift_fail_noline_tips) + errorCode);
					} else if (errorCode == 405) {
						activity.showSendGiftFailDialog();
					} else if (errorCode == 406) {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_send_gift_fail_406) + errorCode);
					} else if (errorCode == 407) {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_send_gift_fail_407) + errorCode);
					} else if (errorCode == 601) {
						// 601, 602 and 822 all open the same dialog, which receives the code
						// itself.
						activity.showNoMoneyDialog(errorCode);
					} else if (errorCode == 602) {
						activity.showNoMoneyDialog(errorCode);
					} else if (errorCode == 822) {
						activity.showNoMoneyDialog(errorCode);
					} else if (errorCode == 816) {
						ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_this_gift_dot_allow_send));
					} else {
						ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_send_gift_fail) + errorCode);
					}
				}
			}else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
				String coin = intent.getStringExtra("gold");
				String yuanbao = intent.getStringExtra("yuanbao");
				// A balance is copied into the activity only when the string is non-empty and
				// passes isNumeric; otherwise the previous baseAmount or maxAmount stays.
				if (!StringUtil.isEmpty(coin) && activity.isNumeric(coin)) {
					activity.baseAmount = Integer.parseInt(coin);
					String.format(activity.getString(R.string.string_flowerball_ranking_gold_info), activity.baseAmount);
				}
				if (!StringUtil.isEmpty(yuanbao)) {
					if (activity.isNumeric(yuanbao)) {
						activity.maxAmount = Integer.parseInt(yuanbao);
					}
					String.format(activity.getString(R.string.string_my_gold_and_yuanbao), activity.baseAmount, activity.maxAmount);
				}
			} 

		}
	
	}

}
