/*
 * Reacts to pull-to-refresh on the activity's newcomer refresh list. It shows the loading
 * progress, may reset the newcomer paging and caches, and then posts load code 223 to
 * newcomerHandler, which builds the request from that paging. If sending is disabled, the refresh
 * ends at once without any request.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class GoddessRefreshListener implements PullToRefreshBase.OnRefreshListener {
    private final RankActivity activity;

    GoddessRefreshListener(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Ending the refresh here keeps the pull indicator from staying open when no request will
        // be made.
        if (!App.isSendDataEnable()) {
            this.activity.newcomerRefreshList.onRefreshComplete();
            return;
        }
        this.activity.showLoadingProgress();

        // Modes other than 1 and 2 keep the current offset, page size and cached users and still
        // post the load.
        int mode = this.activity.newcomerRefreshList.getCurrentMode();
        // Mode 1 restarts from offset 0 with 20 rows and drops both cached lists; mode 2 is
        // ignored and just closes the loading progress and ends the refresh.
        if (mode == 1) {
            this.activity.newcomerOffset = 0;
            this.activity.newcomerPageSize = 20;
            this.activity.newcomerTopUsers.clear();
            this.activity.newcomerUsers.clear();
        } else if (mode == 2) {
            this.activity.dismissLoadingProgress();
            this.activity.newcomerRefreshList.onRefreshComplete();
            return;
        }

        // Setting the offset and page size before posting matters, because the handler reads them
        // only when it runs.
        Message msg = this.activity.newcomerHandler.obtainMessage();
        msg.arg1 = 223;
        this.activity.newcomerHandler.sendMessage(msg);
    }
}
