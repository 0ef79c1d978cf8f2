/*
 * Connects a horizontal list's scroll states to the live activity. Every state change is written
 * to the debug log by its enum name, and only the idle state triggers a room refresh, so drags and
 * flings still in progress cause none.
 */
package com.talrera.live.module.live;

import com.talrera.live.ui.view.HorizontalListView.OnScrollStateChangedListener;
import com.talrera.live.ui.view.HorizontalListView.OnScrollStateChangedListener.ScrollState;
import com.talrera.live.utils.log.DebugLog;

class LiveScrollListener implements OnScrollStateChangedListener {
    final LiveActivity activity;

    LiveScrollListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final ScrollState scrollState) {
        DebugLog.error("==========================" + scrollState.name());
        // The room is refreshed each time the list comes to rest.
        if (scrollState == ScrollState.SCROLL_STATE_IDLE) {
            activity.refreshRoom();
        }

    }
}
