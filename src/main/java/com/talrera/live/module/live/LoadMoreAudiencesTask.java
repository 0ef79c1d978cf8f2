package com.talrera.live.module.live;

import com.talrera.live.module.live.business.LiveIqSender;
import com.talrera.live.utils.SingletonCache;

/**
 * Asks for the next page of viewers, starting at the current count. Example: with 40 loaded, it
 * sends start 40 and count 60 (the loaded count plus 20), as the index's count attribute.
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
