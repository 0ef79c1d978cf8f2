/*
 * Click handler for the global rank screen's load-more button that moves the greet paging window
 * forward by one page and asks loadHandler to load it.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;
import android.view.View;

class GlobalRankLoadMoreListener implements View.OnClickListener {
    private final GlobalRankActivity activity;

    GlobalRankLoadMoreListener(final GlobalRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button stays disabled here; nothing in this class enables it again.
        activity.greetMoreButton.setEnabled(false);
        this.activity.showLoadingProgress();

        // Start and end both move by the same amount, so the window size stays fixed: start 0, end
        // 20 and page count 20 become 20 and 40.
        activity.greetStart += activity.defaultPageCount;
        activity.greetEnd += activity.defaultPageCount;
        Message msg = activity.loadHandler.obtainMessage();
        // arg1 223 is the load request code that loadHandler reads.
        msg.arg1 = 223;
        activity.loadHandler.sendMessage(msg);
    }
}
