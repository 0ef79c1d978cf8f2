package com.talrera.live.module.live;

import com.talrera.live.module.live.business.LiveIqSender;
import com.talrera.live.utils.SingletonCache;

/**
 * Asks for the next page of viewers, starting at the current count. Example: with 40 loaded, it
 * asks for 40 to 60.
 */
class LoadMoreAudiencesTask implements Runnable {

    final LiveActivity activity;

    LoadMoreAudiencesTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SingletonCache.getInstance(LiveIqSender.class).getAudienceList(activity.roomId,
                activity.audienceAdapter.getCount(),
                activity.audienceAdapter.getCount()
                        + 20, new LoadMoreAudiencesCallback(this));
    }
}
