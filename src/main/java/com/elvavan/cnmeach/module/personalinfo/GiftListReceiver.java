/*
 * Handles gift broadcasts for RecieveGiftsAcivity. The user-gifts list replaces the activity's
 * gifts and may show the newbie gift tip. A gift detail writes its description into the
 * GiftPopWindow receiver text when that view exists. Whatever the action, the gift adapter is told
 * to redraw once the branches finish.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ALNewBieGuideManager;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

import java.util.ArrayList;

import net.dalrira.Gifts;

class GiftListReceiver extends BroadcastReceiver {
    final RecieveGiftsAcivity activity;

    GiftListReceiver(RecieveGiftsAcivity recieveGiftsAcivity) {
        this.activity = recieveGiftsAcivity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_GET_USER_GIFTS_LIST)) {
                this.activity.dismissLoadingProgress();
                ArrayList _completeList = new ArrayList();
                ArrayList _list = (ArrayList) intent.getSerializableExtra("list");
                // An empty list leaves the gifts and isDataReceive as they were, but progress is
                // still dismissed and the adapter still redraws.
                if (_list.size() > 0) {
                    this.activity.isDataReceive = true;
                    // The list is cleared before it is refilled, so the activity's gifts list
                    // keeps its identity and the adapter bound to it sees the new content.
                    this.activity.gifts.clear();
                    this.activity.gifts.addAll(_list);
                    // The guide tip is shown only when jidMissing is false.
                    if (!this.activity.jidMissing) {
                        ALNewBieGuideManager.getManager().showGiftTip(this.activity, this.activity.gifts);
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO)) {
                Gifts _entity = (Gifts) intent.getSerializableExtra("gift");
                // Both the gift extra and the static popup text view must be present. Otherwise
                // the detail is dropped.
                if (!(_entity == null || GiftPopWindow.new_receiver_data == null)) {
                    GiftPopWindow.new_receiver_data.setText(_entity.getDesc());
                }
            } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
                String path = intent.getStringExtra("path");
                String _id = intent.getStringExtra("fileid");
                if (!(_id == null || path == null)) {
                }
            } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_FAIL)) {
            }
            // This runs for any action, including ones no branch matches, as long as the intent is
            // not null.
            this.activity.giftAdapter.notifyDataSetChanged();
        }
    }
}
