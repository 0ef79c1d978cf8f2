/*
 * Routes points-transfer broadcasts to the activity. Search and transfer results pass the whole
 * intent to their handlers, and a page-opened event hides the keyboard. Null intents and other
 * actions are ignored.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class PointsTransferReceiver extends BroadcastReceiver {
    final PointsTransferActivity activity;

    PointsTransferReceiver(PointsTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // The search and transfer handlers read their data from the intent itself, so the
            // intent is passed unchanged.
            if (action.equals(Events.NOTIFY_UI_GET_SEARCH_RESULT)) {
                activity.handleSearchResult(intent);
            } else if (action
                    .equals(Events.NOTIFY_UI_POINTS_TRANSFER_RESULT)) {
                activity.handleTransferResult(intent);
            } else if (action.equals(Events.ACTION_PAGE_OPENED)) {
                activity.hideKeyboard();
            }
        }
    }
}
