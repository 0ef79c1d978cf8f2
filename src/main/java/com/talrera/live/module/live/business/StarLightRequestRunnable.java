package com.talrera.live.module.live.business;

import com.talrera.live.utils.SingletonCache;

/**
 * Sends interactDazzle for a room id and heart item id and reports the outcome through
 * StarLightCallback.
 */
class StarLightRequestRunnable implements Runnable {
    final LiveUserManager userManager;
    final String roomId;
    final int itemId;

    StarLightRequestRunnable(LiveUserManager userManager, String roomId, int itemId) {
        this.userManager = userManager;
        this.roomId = roomId;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        SingletonCache.getInstance(LiveIqSender.class).interactDazzle(roomId, itemId, new StarLightCallback(this));
    }
}
