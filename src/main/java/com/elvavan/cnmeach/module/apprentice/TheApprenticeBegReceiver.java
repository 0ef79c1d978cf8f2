/*
 * Feeds beg-list broadcasts back into TheApprenticeBegActivity, dispatching by action to the
 * handler for the fetched list, for the result of handling a beg, or for a received beg count.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class TheApprenticeBegReceiver extends BroadcastReceiver {
    final TheApprenticeBegActivity activity;

    TheApprenticeBegReceiver(TheApprenticeBegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Progress is dismissed for every non-null intent before the action is matched, so any
            // of the three results, or an unmatched action, ends the spinner.
            activity.dismissLoadingProgress();
            if (action.equals(Events.NOTIFY_UI_GET_THE_APPRENTICE_BEG_LIST)) {
                activity.onGetBegResult(intent);
            } else if (action.equals(Events.NOTIFY_UI_HANDLE_THE_APPRENTICE_BEG_RESULT)) {
                activity.onHandleBegResult(intent);
            } else if (action.equals(Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED)) {
                activity.onReceiveBegCount(intent);
            }
        }
    }
}
