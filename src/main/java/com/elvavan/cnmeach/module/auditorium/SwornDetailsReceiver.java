/*
 * Turns broadcast results for SwornDetailsActivity into screen updates and feedback: sworn
 * details, dissolving the sworn group, the jinlanpu lookup, gift sending, balance updates and
 * red-packet rewards. Every broadcast first dismisses the loading progress, then the action picks
 * a branch. Results wrapping an Intimate carry an error code string that is parsed to an int and
 * switched on, with 0 as success. The details branch writes the group's data into the activity's
 * fields, which later branches read, e.g. ownerJid when the group is dissolved.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Bonus;
import net.dalrira.Gifts;
import net.dalrira.Intimate;

class SwornDetailsReceiver extends BroadcastReceiver {
	
	final SwornDetailsActivity activity;
	SwornDetailsReceiver(SwornDetailsActivity activity){
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		activity.dismissLoadingProgress();

		if (Events.NOTIFY_UI_SWORN_DETAILS_RESULT.equals(action)) {
			Bundle data = intent.getBundleExtra("data");
			// Every details field below is assigned before the error code is looked at, so an
			// error reply still replaces intimate, fellows, ownerJid, intimateId and swornName.
			activity.intimate = (Intimate) data.getSerializable("intimate");
			activity.fellows = activity.intimate.getFellows();
			activity.ownerJid = activity.intimate.getLaunch();
			for(int i = 0; i< activity.fellows.size(); i++){
			}
			activity.intimateId = activity.intimate.getId();
			activity.swornName = activity.intimate.getName();

			// The fallback 0 is also the success case, so whenever parseIntOrDefault falls back,
			// the views are built as on success.
			int errorCode = NumberParseUtil.parseIntOrDefault(activity.intimate.getErrorCode(), 0);

			switch (errorCode) {
			case 0:
				activity.initViews();
				// initViews must run before the status pass, which uses isMyPage for this user's
				// view.
				activity.updateSwornView(activity.isMyPage);
				break;
			// 101 only shows a toast; 102, 898 and 899 show their toast and then call
			// timeOutManage.
			case 101:
				// 当前你与配偶还未结拜
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
				break;
			case 102:
				// 结拜过期
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_sworn_timeout));
				activity.timeOutManage();
				break;
			case 898:
				//邀请函未到期
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_timeout_invitation));
				activity.timeOutManage();
				break;
			case 899:
				//结拜完成
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_timeout_complete));
				activity.timeOutManage();
				break;
			default:
				break;
			}
		} else if (Events.NOTIFY_UI_SWORN_BROKEN.equals(action)) {//解除结拜的结果
			Bundle data = intent.getBundleExtra("data");
			Intimate intimate = (Intimate) data.getSerializable("intimate");

			int errorCode = NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0);
			switch (errorCode) {
			case 0:
				//判断如果是自己解除，提示逐客令已发，如果是被对方解除，提示结拜解除，且自动退出
				if(activity.ownerJid.equals(App.myVcard.getJid())){//我是发起人
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_dissolve_success));
				}else{
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_broken_success));
				}
				activity.finish();
				break;
			// Codes without a case, including 898 and 899, produce no feedback and leave the
			// screen open.
			case 101:
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
				break;
			case 102:
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_money));
				break;
			}
		} else if (Events.NOTIFY_UI_GET_JINLANPU.equals(action)) {//查看金兰谱的结果
			Bundle data = intent.getBundleExtra("data");
			Intimate intimate = (Intimate) data.getSerializable("intimate");
			
			int errorCode = NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0);
			switch (errorCode) {
			case 0:
				// Success does no UI work here; it posts what=1 to the activity's handler, leaving
				// the follow-up to that handler.
				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
				break;
			case 101:
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
				break;
			case 102:
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_money));
				break;
			case 898:
				//邀请函未到期
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_timeout_invitation));
				activity.timeOutManage();
				break;
			case 899:
				//结拜完成
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_timeout_complete));
				activity.timeOutManage();
				break;
			default:
				break;
			}
		} else if (Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS.equals(action)) {
			Gifts gift = (Gifts) intent.getSerializableExtra("gift");
			String moneyType = intent.getStringExtra("moneytype");
			String moneyTitle = activity.getString(R.string.gold); // 默认为金币
			if (Gifts.MONEY_TYPE_YUANBAO.equals(moneyType)) {
				moneyTitle = activity.getString(R.string.string_yuanbao);
			}
			
			// As on the wedding-hall screen, the toast needs a non-null gift but the balance
			// refresh is requested regardless.
			if (gift != null) {
				String toastString = activity.getString(R.string.string_send_successfully) + gift.getName() + activity.getString(R.string.string_consume)
						+ gift.getCost() + moneyTitle;
				ToastUtil2.getInstance().showCustomToast(toastString);
			}

			// 刷新账户余额
			activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
		} else if (Events.NOTIFY_UI_GIVE_GIFTS_FAIL.equals(action)) {
			// A missing code reads as 0 and nothing is shown.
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
					activity.showInsufficientFundsDialog(errorCode);
				} else if (errorCode == 602) {
					activity.showInsufficientFundsDialog(errorCode);
				} else if (errorCode == 816) {
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_this_gift_dot_allow_send));
				} else {
					// Covers any other nonzero code, including 822, which LiTangReceiver routes to
					// its no-money dialog; e.g. 822 shows the generic fail text followed by 822.
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_send_gift_fail) + errorCode);
				}
			}
		} else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
			String coin = intent.getStringExtra("gold");
			String yuanbao = intent.getStringExtra("yuanbao");
			// Balances are taken only from non-empty numeric strings; the coin value goes to
			// baseMoney and the yuanbao value to lastUpdateTime, otherwise the old values stay.
			if (!StringUtil.isEmpty(coin) && activity.isNumeric(coin)) {
				activity.baseMoney = Integer.parseInt(coin);
				String.format(activity.getString(R.string.string_flowerball_ranking_gold_info), activity.baseMoney);
			}
			if (!StringUtil.isEmpty(yuanbao)) {
				if (activity.isNumeric(yuanbao)) {
					activity.lastUpdateTime = Integer.parseInt(yuanbao);
				}
				String.format(activity.getString(R.string.string_my_gold_and_yuanbao), activity.baseMoney, activity.lastUpdateTime);
			}
		}else if (Events.NOTIFY_UI_SWORN_RED_PACKET.equals(action)) {
			Bundle data = intent.getBundleExtra("data");
			Bonus bonus = (Bonus) data.getSerializable("bonus");
			// The reward type is replaced by a display label: jindou shows the yuanbao label, gold
			// the gold label, and any other type is shown as sent.
			String type = bonus.getType();
			if ("jindou".equals(type)) {
				type = activity.getResources().getString(R.string.string_yuanbao);
			}else if("gold".equals(type)){
				type = activity.getResources().getString(R.string.gold);
			}
			// No toast unless isHaveReward; e.g. amount 50 with type gold formats the return text
			// with 50 and the gold label.
			if(bonus.isHaveReward()){
				String amount = bonus.getAmount();
				String returnStr = String.format(activity.getResources().getString(R.string.string_send_sworn_gift_return), amount,type);
				ToastUtil2.getInstance().showCenterLayoutToast(returnStr);
			}
		}
		
	}
	
}
