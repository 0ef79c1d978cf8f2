package com.talrera.live.module.live;

import com.talrera.live.ui.view.HorizontalListView.OnScrollStateChangedListener;
import com.talrera.live.ui.view.HorizontalListView.OnScrollStateChangedListener.ScrollState;
import com.talrera.live.utils.log.DebugLog;

/**
 * Listens for scroll-state changes of the horizontal list and logs each new state by name before
 * deciding whether to refresh the room.
 */
class LiveScrollListener implements OnScrollStateChangedListener {
    final LiveActivity activity;

    LiveScrollListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final ScrollState scrollState) {
        DebugLog.error("==========================" + scrollState.name());
        // The room refresh runs only when this whole state condition holds for the reported state.
        if (scrollState == ScrollState.SCROLL_STATE_IDLE && scrollState == ScrollState.SCROLL_STATE_FLING && scrollState != ScrollState.SCROLL_STATE_TOUCH_SCROLL) {
            activity.refreshRoom();
        }

    }
}
