/*
 * Updates the custom-gift screen from broadcasts: a new gift list replaces allGifts, resets the
 * free gifts and sends message 1 to the handler, while gift-given, system-gold and
 * picture-downloaded events refresh the grid or apply a downloaded picture by file id. Any
 * non-null action ends with a grid refresh.
 */
package com.elvavan.cnmeach.notused;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

import net.dalrira.Gifts;

class ReceiveCustomGiftReceiver extends BroadcastReceiver {
	final ReceiveCustomGiftAcitivty activity;

	ReceiveCustomGiftReceiver(ReceiveCustomGiftAcitivty receiveCustomGiftAcitivty) {
		this.activity = receiveCustomGiftAcitivty;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			if (action.equals(Events.NOTIFY_UI_GET_CUSTOM_GIFT_LIST)) {
				activity.clearGiftLists();
				@SuppressWarnings({ "unchecked", "rawtypes" })
				ArrayList<Gifts> arrayList = (ArrayList) intent
						.getSerializableExtra("list");
				// An empty or missing list skips the replacement, leaving allGifts untouched by
				// this branch.
				if (arrayList != null && arrayList.size() > 0) {
					activity.allGifts.clear();
					activity.allGifts.addAll(arrayList);
					arrayList.clear();
				}
				activity.resetFreeGifts();
				activity.handler.sendEmptyMessage(1);
			} else if (action.equals(Events.NOTIFY_UI_USER_GIVE_GIFTS)) {
				Gifts gift = (Gifts) intent.getSerializableExtra("gift");
				if (gift != null) {
					if (gift.isCustomGift()) {
						// Only custom gifts refresh the grid here, though the grid is refreshed
						// again at the end for any action.
						activity.refreshGiftGrid();
					}
				}
			} else if (action.equals(Events.NOTIFY_UI_GET_SYSTEM_GIVE_GOLD)) {
				activity.refreshGiftGrid();
			} else if (action
					.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
				String path = intent.getStringExtra("path");
				String fileId = intent.getStringExtra("fileid");
				// Both extras must be present before filterByFileId runs; otherwise the picture is
				// ignored.
				if (fileId != null && path != null)
					activity.filterByFileId(path, fileId);
			}

			activity.refreshGiftGrid();
		}
	}
}
