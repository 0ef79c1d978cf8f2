/*
 * Updates MarryRecieveGiftsAcivity from gift broadcasts. A user gift list replaces the activity's
 * gifts and may show a newbie gift tip. A gift detail result writes the description into the
 * popup's shared text view. For any non-null intent, the adapter is notified at the end.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ALNewBieGuideManager;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Gifts;

class MarryReceiveGiftsReceiver extends BroadcastReceiver {
	final MarryRecieveGiftsAcivity activity;

	MarryReceiveGiftsReceiver(MarryRecieveGiftsAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String broadcastAction = intent.getAction();
		List<Gifts> tempGifts = new ArrayList<Gifts>();
		if (broadcastAction.equals(Events.NOTIFY_UI_GET_USER_GIFTS_LIST)) {
			activity.dismissLoadingProgress();
			tempGifts = (ArrayList<Gifts>) intent
					.getSerializableExtra("list");
			// Only a non-empty list replaces gifts and sets isDataReceive; an empty list keeps the
			// previous gifts. The tip is skipped when noJid is true.
			if (tempGifts.size() > 0) {
				activity.isDataReceive = true;
				activity.gifts.clear();
				activity.gifts.addAll(tempGifts);
				if (!activity.noJid)
					ALNewBieGuideManager
							.getManager()
							.showGiftTip(activity,
									activity.gifts);
			}
		} else if (broadcastAction
				.equals(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO)) {
			Gifts tgift = (Gifts) intent.getSerializableExtra("gift");
			// new_receiver_data is a static field on GiftPopWindow, so it is checked for null
			// before the description is set.
			if (tgift != null && GiftPopWindow.new_receiver_data != null)
				GiftPopWindow.new_receiver_data.setText(tgift.getDesc());
		} else if (broadcastAction
				.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
			String path = intent.getStringExtra("path");
			String fileid = intent.getStringExtra("fileid");
			if (fileid != null && path != null) {
			}
		} else if (broadcastAction
				.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_FAIL)) {
		}
		activity.adapter.notifyDataSetChanged();

	}
}
