/*
 * Runnable bound to a NewFriendInfo owner and an ImageWorkerParams value, which it checks against
 * null when run.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.util.ImageWorkerParams;

class ImageParamsRunnable implements Runnable {
    final NewFriendInfo owner;
    final ImageWorkerParams params;

    ImageParamsRunnable(NewFriendInfo owner, ImageWorkerParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        if (params != null) {
        }
    }
}
