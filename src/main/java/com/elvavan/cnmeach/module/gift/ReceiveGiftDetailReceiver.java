/*
 * Receives the gift detail broadcast. It stores the Gifts from the "gift" extra on the activity
 * and has the activity redraw; other actions are ignored.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Gifts;

class ReceiveGiftDetailReceiver extends BroadcastReceiver {

    final ReceiveGiftDetailInfoActivity activity;

    ReceiveGiftDetailReceiver(
            final ReceiveGiftDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO)) {
            // The extra is cast straight to Gifts, so it must have been put as a serializable
            // Gifts or as null; a null is stored as is before refreshUi runs.
            Gifts gift = (Gifts) intent.getSerializableExtra("gift");
            activity.giftDetail = gift;
            activity.refreshUi();
        }
    }
}
