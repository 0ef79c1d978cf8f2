/*
 * Keeps the received gift settings screen in step with gift broadcasts. A gift list replaces the
 * activity's gifts, refreshes the free gifts and sends message 1, which dismisses the progress and
 * cancels timeouts. A give-gift or system-gold broadcast refreshes the list. A picture download
 * passes its path and file id to filterGifts. After any non-null action, matched or not,
 * refreshGiftList runs once more.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

class SettingReceivedGiftReceiver extends BroadcastReceiver {

    final SettingReceivedgiftActivity activity;

    SettingReceivedGiftReceiver(final SettingReceivedgiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(Events.NOTIFY_UI_GET_MY_GIFTS_LIST)) {
                activity.clearGifts();
                ArrayList giftList = (ArrayList) intent
                        .getSerializableExtra("list");

                // clear and addAll run only for a non-empty list; an empty or missing list leaves
                // gifts as clearGifts left them.
                if (giftList != null && giftList.size() > 0) {
                    activity.gifts.clear();
                    activity.gifts.addAll(giftList);
                }

                activity.refreshFreeGifts();

                activity.uiHandler.sendEmptyMessage(1);
            } else if (action
                    .equals(Events.NOTIFY_UI_USER_GIVE_GIFTS)) {
                activity.refreshGiftList();
            } else if (action
                    .equals(Events.NOTIFY_UI_GET_SYSTEM_GIVE_GOLD)) {
                activity.refreshGiftList();
            } else if (action
                    .equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
                String path = intent.getStringExtra("path");
                String fileId = intent.getStringExtra("fileid");

                // filterGifts is called only when the broadcast carries both the path and the file
                // id.
                if (fileId != null && path != null) {
                    activity.filterGifts(path, fileId);
                }
            }
            // This call is outside the branches, so the give-gift and system-gold actions reach
            // refreshGiftList twice.
            activity.refreshGiftList();
        }
    }

}
