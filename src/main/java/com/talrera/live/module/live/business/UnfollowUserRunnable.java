/*
 * Runnable that asks the FollowManager obtained from SingletonCache to remove the follow on one
 * user id. It passes an UnfollowUserCallback, which posts the cancel event once a non-null result
 * arrives.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.friends.FollowManager;
import com.talrera.live.utils.SingletonCache;

class UnfollowUserRunnable implements Runnable {
    final LiveUserManager userManager;
    final String userId;

    UnfollowUserRunnable(LiveUserManager userManager, String userId) {
        this.userManager = userManager;
        this.userId = userId;
    }

    @Override
    public void run() {
        SingletonCache.getInstance(FollowManager.class).removeFollow(userId, new UnfollowUserCallback(this));
    }
}
