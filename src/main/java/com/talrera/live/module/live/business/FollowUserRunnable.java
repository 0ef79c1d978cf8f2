/*
 * Runnable that asks the FollowManager obtained from SingletonCache to follow one user id. It
 * passes a FollowUserCallback, which posts the follow event when a result comes back.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.friends.FollowManager;
import com.talrera.live.utils.SingletonCache;

class FollowUserRunnable implements Runnable {
    final LiveUserManager userManager;
    final String userId;

    FollowUserRunnable(LiveUserManager userManager, String userId) {
        this.userManager = userManager;
        this.userId = userId;
    }

    @Override
    public void run() {
        SingletonCache.getInstance(FollowManager.class).addFollow(userId, new FollowUserCallback(this));
    }
}
