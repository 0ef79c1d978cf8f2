/*
 * Runnable whose run only calls requestUserInfo, so the profile reload can be scheduled.
 */
package com.elvavan.cnmeach.module.personalinfo;

class FriendInfoRunnable implements Runnable {
    final FriendInfo friendInfo;

    FriendInfoRunnable(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public void run() {
        friendInfo.requestUserInfo();
    }
}
