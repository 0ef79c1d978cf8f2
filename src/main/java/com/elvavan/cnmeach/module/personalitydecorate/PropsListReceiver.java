package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The props list of the mall was refreshed: the dynamics are read again.
 */
class PropsListReceiver extends BroadcastReceiver {
    final HomeDynamicActivity activity;

    PropsListReceiver(HomeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.new PropsLoadTask().execute();
    }
}
