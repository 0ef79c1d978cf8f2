/*
 * Receives accost phrases for AccostedAssistantActivity. Any broadcast ends the loading progress,
 * but only NOTIFY_UI_RECEIVE_THE_STRIKE_TIPS replaces activity.words with the "list" extra and
 * refreshes the words.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elvavan.cnmeach.common.entity.Events;

class StrikeTipsReceiver extends BroadcastReceiver {

    final AccostedAssistantActivity activity;

    StrikeTipsReceiver(AccostedAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        this.activity.dismissLoadingProgress();
        if (action != null && action.equals(Events.NOTIFY_UI_RECEIVE_THE_STRIKE_TIPS)) {
            Log.d("AccostedAssistant", "收到搭讪数据");
            Bundle extras = intent.getExtras();
            if (this.activity.words != null) {
                // The old list is cleared before it is replaced, so any other holder of that list
                // object also sees it empty.
                this.activity.words.clear();
            }

            this.activity.words = extras.getStringArrayList("list");
            this.activity.refreshWords();
        }

    }
}
