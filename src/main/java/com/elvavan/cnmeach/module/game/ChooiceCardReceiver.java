package com.elvavan.cnmeach.module.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;

import net.dalrira.ChooiceCardInfo;
import net.dalrira.ChooiceCardInfoItem;

/**
 * Routes card-game broadcasts to ChooiceCardActivity fields and methods. Every action dismisses
 * the loading progress first.
 */
class ChooiceCardReceiver extends BroadcastReceiver {

	final ChooiceCardActivity activity;

	ChooiceCardReceiver(ChooiceCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.dismissLoadingProgress();
		if (Events.NOTIFY_UI_CHOOICE_CARD_RESULT.equals(action)) {
			activity.cardInfo = (ChooiceCardInfo) intent.getSerializableExtra("cardInfo");
			if (activity.cardInfo != null) {
				activity.cardItemList = activity.cardInfo.getCardInfoItemList();
				// An empty error code means success.
				if (TextUtils.isEmpty(activity.cardInfo.getErrorCode())) {
					if (activity.cardItemList != null && activity.cardItemList.size() > 0) {
						int selcard = activity.cardInfo.getSelcard();
						// Drops the selected card from the item list. Index i still advances after
						// a removal, so an entry right after a removed one is not checked.
						for (int i = 0; i < activity.cardItemList.size(); i++) {
							if (selcard == activity.cardItemList.get(i).getNumber()) {
								activity.cardItemList.remove(i);
							}
						}
						// Card numbers 1 to 8 map to the matching view trio. Any other number
						// plays no animation.
						switch (selcard) {
						case 1:
							activity.animCardShake(activity.cardView1, activity.cardBackView1, activity.cardFrontView1);
							break;
						case 2:
							activity.animCardShake(activity.cardView2, activity.cardBackView2, activity.cardFrontView2);
							break;
						case 3:
							activity.animCardShake(activity.cardView3, activity.cardBackView3, activity.cardFrontView3);
							break;
						case 4:
							activity.animCardShake(activity.cardView4, activity.cardBackView4, activity.cardFrontView4);
							break;
						case 5:
							activity.animCardShake(activity.cardView5, activity.cardBackView5, activity.cardFrontView5);
							break;
						case 6:
							activity.animCardShake(activity.cardView6, activity.cardBackView6, activity.cardFrontView6);
							break;
						case 7:
							activity.animCardShake(activity.cardView7, activity.cardBackView7, activity.cardFrontView7);
							break;
						case 8:
							activity.animCardShake(activity.cardView8, activity.cardBackView8, activity.cardFrontView8);
							break;
						}
					}
				} else {
					// Only 101 and 199 show a toast. Every error makes all eight cards clickable
					// again so the user can retry.
					if ("101".equals(activity.cardInfo.getErrorCode())) {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_chooice_card_toast_no_money));
					}
					if ("199".equals(activity.cardInfo.getErrorCode())) {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_other_error_toast));
					}
					activity.cardView1.setClickable(true);
					activity.cardView2.setClickable(true);
					activity.cardView3.setClickable(true);
					activity.cardView4.setClickable(true);
					activity.cardView5.setClickable(true);
					activity.cardView6.setClickable(true);
					activity.cardView7.setClickable(true);
					activity.cardView8.setClickable(true);
				}
			}
		} else if (Events.NOTIFY_UI_CHOOICE_CARD_DYNAMIC_RESULT.equals(action)) {
			ArrayList<ChooiceCardInfoItem> list = (ArrayList<ChooiceCardInfoItem>) intent.getSerializableExtra("list");
			// An empty or missing list leaves the current dynamic list untouched.
			if (list != null && list.size() != 0) {
				activity.dynamicList.clear();
				activity.dynamicList.addAll(list);
				Message msgTemp = new Message();
				msgTemp.what = 1;
				activity.refreshDynamicList();
			}
		} else if (Events.NOTIFY_UI_CHOOICE_CARD_JOIN_RESULT.equals(action)) {
			// 参与翻牌
			activity.onJoinResult();
			ChooiceCardInfo joinInfo = (ChooiceCardInfo) intent.getSerializableExtra("cardInfo");
			// spend is only updated when the broadcast carries card info.
			if (joinInfo != null)
				activity.spend = joinInfo.getSpend();
		} else if (Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST.equals(action)) {
			// 通知activity准备充值包列表
			String gold = intent.getStringExtra("gold");
			String silver = intent.getStringExtra("yuanbao");
			// Missing amounts are sent as "0" to handler message 2.
			String goldCount = "0";
			String silverCount = "0";
			if (!TextUtils.isEmpty(gold)) {
				goldCount = gold;
			}
			if (!TextUtils.isEmpty(silver)) {
				silverCount = silver;
			}
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("gold", goldCount);
			bundle.putString("silver", silverCount);
			msg.setData(bundle);
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}
	}
}
