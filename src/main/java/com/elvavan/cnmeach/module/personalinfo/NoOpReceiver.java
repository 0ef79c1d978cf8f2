/*
 * BroadcastReceiver holding a FriendInfo reference with an empty onReceive, so any broadcast it
 * gets is taken and dropped without effect.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoOpReceiver extends BroadcastReceiver {
    final FriendInfo friendInfo;

    NoOpReceiver(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onReceive(Context context, Intent incomingIntent) {
    }
}
