/*
 * Handles a single message, 1, for a SwornDetailsActivity. It sets App.isFromNoAgainSworn and then
 * opens GuanGongMiaoActivity in edit mode with the activity's intimate id.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

class SwornDetailsHandler extends  Handler {
    final SwornDetailsActivity activity;

    SwornDetailsHandler(SwornDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                //去修改 直接打开关公庙界面
                App.isFromNoAgainSworn = true;

                Intent creationIntent = new Intent(activity,
                        GuanGongMiaoActivity.class);
                creationIntent.putExtra("intimateId", activity.intimateId);
                creationIntent.putExtra("isEditSworn", true);
                // The sworn name, id and fellows pass through static App fields rather than the
                // intent, so they stay set until overwritten.
                App.swornNameData = activity.swornName;
                App.swornIdData = activity.intimateId;
                App.fellowListData = activity.fellows;
                activity.startMyActivity(creationIntent);
                break;
        }
    }
}
