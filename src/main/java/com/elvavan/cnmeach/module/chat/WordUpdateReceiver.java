/*
 * Receives the frequent-words broadcast for AlwaysUseWord, replaces the activity's word list with
 * the intent's "list" extra, and redraws it.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elvavan.cnmeach.common.entity.Events;

class WordUpdateReceiver extends BroadcastReceiver {
    final AlwaysUseWord activity;

    WordUpdateReceiver(AlwaysUseWord alwaysUseWord) {
        activity = alwaysUseWord;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Dismissed for any action delivered, before the action is checked.
        activity.dismissLoadingProgress();
        if (action != null && action.equals(Events.NOTIFY_UI_RECEIVE_THE_COMMON_TIPS)) {
            Log.d("AlwaysUseWord", "\u6536\u5230\u5e38\u7528\u8bed\u6570\u636e");
            Bundle extras = intent.getExtras();
            if (activity.frequentWords != null) {
                // The old list is emptied before the field points at the new one; if the extra is
                // absent, getStringArrayList yields null.
                activity.frequentWords.clear();
            }
            activity.frequentWords = extras.getStringArrayList("list");
            activity.refreshFrequentList();
        }
    }
}
