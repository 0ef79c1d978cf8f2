/*
 * A Handler bound to a NewFriendInfo screen whose handleMessage does nothing; Runnables posted to
 * it still run on its looper.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

class NewFriendInfoHandler extends Handler {

    final NewFriendInfo friendInfo;

    NewFriendInfoHandler(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
