/*
 * Runnable that sends the enter-room request for activity.roomId; the callback receives this task
 * and reaches the activity through its activity field.
 */
package com.talrera.live.module.live;

import com.talrera.live.module.live.business.LiveIqSender;
import com.talrera.live.utils.SingletonCache;

class InitAudiencesTask implements Runnable {

    final LiveActivity activity;

    InitAudiencesTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SingletonCache.getInstance(LiveIqSender.class).enterRoom(activity.roomId, new InitAudiencesCallback(this));

    }
}
