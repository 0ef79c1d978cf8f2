/*
 * Reacts to four broadcast actions of the card-flip game by writing results into its
 * ChooiceCardActivity's fields and calling back into it. A pick result stores the card info, drops
 * the picked card from the item list and turns the matching card view; an error code instead shows
 * a toast and makes every card clickable again. A dynamics result replaces the activity's message
 * list and refreshes the notice. A join result sets the click listeners and stores the spend, and
 * a recharge-package notice forwards gold and silver counts to the activity's handler.
 */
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

class ChooiceCardReceiver extends BroadcastReceiver {

	final ChooiceCardActivity activity;

	ChooiceCardReceiver(ChooiceCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Every received action dismisses the loading progress first, including actions that no
		// branch below handles.
		activity.dismissLoadingProgress();
		if (Events.NOTIFY_UI_CHOOICE_CARD_RESULT.equals(action)) {
			activity.cardInfo = (ChooiceCardInfo) intent.getSerializableExtra("cardInfo");
			if (activity.cardInfo != null) {
				activity.infoItems = activity.cardInfo.getCardInfoItemList();
				// A null or empty error code counts as success.
				if (TextUtils.isEmpty(activity.cardInfo.getErrorCode())) {
					if (activity.infoItems != null && activity.infoItems.size() > 0) {
						int selcard = activity.cardInfo.getSelcard();
						for (int i = 0; i < activity.infoItems.size(); i++) {
							// Items whose number equals the selected card are removed, so the list
							// keeps the cards that were not picked.
							if (selcard == activity.infoItems.get(i).getNumber()) {
								activity.infoItems.remove(i);
							}
						}
						// Selections 1 to 4 map to flopOne..flopFour, but 5 to 8 map to
						// flopSix..flopNine, so no case uses a "Five" view; any other value turns
						// no card.
						switch (selcard) {
						case 1:
							activity.turnCard(activity.flopOne, activity.silverLayoutOne, activity.silverValueOne);
							break;
						case 2:
							activity.turnCard(activity.flopTwo, activity.silverLayoutTwo, activity.silverValueTwo);
							break;
						case 3:
							activity.turnCard(activity.flopThree, activity.silverLayoutThree, activity.silverValueThree);
							break;
						case 4:
							activity.turnCard(activity.flopFour, activity.silverLayoutFour, activity.silverValueFour);
							break;
						case 5:
							activity.turnCard(activity.flopSix, activity.silverLayoutSix, activity.silverValueSix);
							break;
						case 6:
							activity.turnCard(activity.flopSeven, activity.silverLayoutSeven, activity.silverValueSeven);
							break;
						case 7:
							activity.turnCard(activity.flopEight, activity.silverLayoutEight, activity.silverValueEight);
							break;
						case 8:
							activity.turnCard(activity.flopNine, activity.silverLayoutNine, activity.silverValueNine);
							break;
						}
					}
				} else {
					// Only codes 101 and 199 show a toast; any other error code just re-enables
					// the cards.
					if ("101".equals(activity.cardInfo.getErrorCode())) {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_chooice_card_toast_no_money));
					}
					if ("199".equals(activity.cardInfo.getErrorCode())) {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_other_error_toast));
					}
					// All eight card views become clickable again so the user can pick once more
					// after a failed request.
					activity.flopOne.setClickable(true);
					activity.flopTwo.setClickable(true);
					activity.flopThree.setClickable(true);
					activity.flopFour.setClickable(true);
					activity.flopSix.setClickable(true);
					activity.flopSeven.setClickable(true);
					activity.flopEight.setClickable(true);
					activity.flopNine.setClickable(true);
				}
			}
		} else if (Events.NOTIFY_UI_CHOOICE_CARD_DYNAMIC_RESULT.equals(action)) {
			ArrayList<ChooiceCardInfo> list = (ArrayList<ChooiceCardInfo>) intent.getSerializableExtra("list");
			// A null or empty list leaves the current messages and notice unchanged.
			if (list != null && list.size() != 0) {
				activity.messages.clear();
				activity.messages.addAll(list);
				Message msgTemp = new Message();
				msgTemp.what = 1;
				activity.updateNotice();
			}
		} else if (Events.NOTIFY_UI_CHOOICE_CARD_JOIN_RESULT.equals(action)) {
			// 参与翻牌
			activity.setClickListeners();
			ChooiceCardInfo joinInfo = (ChooiceCardInfo) intent.getSerializableExtra("cardInfo");
			// When the extra is missing, spend keeps its previous value.
			if (joinInfo != null)
				activity.spend = joinInfo.getSpend();
		} else if (Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST.equals(action)) {
			// 通知activity准备充值包列表
			String gold = intent.getStringExtra("gold");
			String silver = intent.getStringExtra("yuanbao");
			// Missing or empty extras fall back to "0"; the silver count is read from the
			// "yuanbao" extra but is sent under the key "silver".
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
			// The activity's handler tells this message apart by what = 2, and the counts arrive
			// as strings, not numbers.
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}
	}
}
