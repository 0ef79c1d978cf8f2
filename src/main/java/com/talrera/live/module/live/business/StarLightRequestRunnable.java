package com.talrera.live.module.live.business;

import com.talrera.live.utils.SingletonCache;

/**
 * Sends interactDazzle for a user and star id and reports the outcome through StarLightCallback.
 */
class StarLightRequestRunnable implements Runnable {
    final LiveUserManager userManager;
    final String userId;
    final int starId;

    StarLightRequestRunnable(LiveUserManager userManager, String userId, int starId) {
        this.userManager = userManager;
        this.userId = userId;
        this.starId = starId;
    }

    @Override
    public void run() {
        SingletonCache.getInstance(LiveIqSender.class).interactDazzle(userId, starId, new StarLightCallback(this));
    }
}
