/*
 * Routes apprentice-list broadcasts to MyApprenticesActivity by action. A list page goes to
 * appendApprenticePage, a fire result to removeApprentice, and a graduate result to
 * handleCropResult, and each handler gets the whole intent to unpack.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class MyApprenticesReceiver extends BroadcastReceiver {
    final MyApprenticesActivity activity;

    MyApprenticesReceiver(MyApprenticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // isDataReceive is set for every non-null intent before the action is matched, so even
            // an unmatched action marks data as received.
            activity.isDataReceive = true;
            if (action.equals(Events.NOTIFY_UI_GET_MY_APPRENTICE_LIST)) {
                activity.appendApprenticePage(intent);
            } else if (action.equals(Events.NOTIFY_UI_FIRE_APPRENTICE_RESULT)) {
                activity.removeApprentice(intent);
            } else if (action.equals(Events.NOTIFY_UI_APPRENTICE_TO_GRADUATE_RESULT)) {
                activity.handleCropResult(intent);
            }
        }
    }
}
