package com.talrera.live.module.live.business;

import com.talrera.live.utils.SingletonCache;

/**
 * Runs setUserForbid for one room and user off the calling thread. The forbid flag picks which
 * event id the result posts.
 */
class LiveRequestRunnable implements Runnable {
    final LiveUserManager userManager;
    final String roomId;
    final String userId;
    final boolean forbid;

    LiveRequestRunnable(LiveUserManager userManager, String roomId, String userId, boolean forbid) {
        this.userManager = userManager;
        this.roomId = roomId;
        this.userId = userId;
        this.forbid = forbid;
    }

    @Override
    public void run() {
        // The callback reads forbid from this runnable, so the flag must stay unchanged after
        // construction.
        SingletonCache.getInstance(LiveIqSender.class).setUserForbid(roomId, userId, forbid, new LiveStartCallback(this));
    }
}
