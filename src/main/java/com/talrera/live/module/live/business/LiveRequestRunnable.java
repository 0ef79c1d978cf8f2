package com.talrera.live.module.live.business;

import com.talrera.live.utils.SingletonCache;

/**
 * Runs setUserForbid for one room and user off the calling thread. The isStart flag picks which
 * event id the result posts.
 */
class LiveRequestRunnable implements Runnable {
    final LiveUserManager userManager;
    final String roomId;
    final String userId;
    final boolean isStart;

    LiveRequestRunnable(LiveUserManager userManager, String roomId, String userId, boolean isStart) {
        this.userManager = userManager;
        this.roomId = roomId;
        this.userId = userId;
        this.isStart = isStart;
    }

    @Override
    public void run() {
        // The callback reads isStart from this runnable, so the flag must stay unchanged after
        // construction.
        SingletonCache.getInstance(LiveIqSender.class).setUserForbid(roomId, userId, isStart, new LiveStartCallback(this));
    }
}
