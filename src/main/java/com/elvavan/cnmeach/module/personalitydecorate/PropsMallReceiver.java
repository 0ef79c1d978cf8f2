package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The props list of the mall was refreshed: home page and bubble props are read again.
 */
class PropsMallReceiver extends BroadcastReceiver {
    final PersonalityDecorateActivity activity;

    PropsMallReceiver(PersonalityDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.homeProps.clear();
        activity.bubbleProps.clear();
        activity.new PropsLoadTask(0).execute();
        activity.new PropsLoadTask(1).execute();
    }
}
