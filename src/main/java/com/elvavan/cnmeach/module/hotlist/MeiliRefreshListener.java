/*
 * Reacts to pull-to-refresh on the glamour refresh list. It shows the loading progress, resets the
 * glamour paging and caches when refreshing from the start, and then posts load code 223 to
 * glamourHandler. If sending is disabled, the pull ends right away and no request is made.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class MeiliRefreshListener implements PullToRefreshBase.OnRefreshListener {
    private final RankActivity activity;

    MeiliRefreshListener(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!App.isSendDataEnable()) {
            this.activity.glamourRefreshList.onRefreshComplete();
            return;
        }
        this.activity.showLoadingProgress();

        // Any mode other than 1 or 2 keeps the current paging and cached users and still posts the
        // load request.
        int mode = this.activity.glamourRefreshList.getCurrentMode();
        // Mode 1 resets paging to offset 0 and 20 rows and clears the cached users; mode 2 only
        // closes the loading progress and ends the refresh.
        if (mode == 1) {
            this.activity.glamourOffset = 0;
            this.activity.glamourPageSize = 20;
            this.activity.glamourTopUsers.clear();
            this.activity.glamourUsers.clear();
        } else if (mode == 2) {
            this.activity.dismissLoadingProgress();
            this.activity.glamourRefreshList.onRefreshComplete();
            return;
        }

        // The handler reads glamourOffset and glamourPageSize only when it runs, so resetting them
        // first makes the request start at row 0.
        Message msg = this.activity.glamourHandler.obtainMessage();
        msg.arg1 = 223;
        this.activity.glamourHandler.sendMessage(msg);
    }
}
