/*
 * Pull-to-refresh hook with no work of its own; each pull just calls the hall activity's
 * loadMessages.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.view.PullToRefreshBase.OnRefreshListener;

/**
 * Pull-to-refresh callback that delegates load to the activity.
 */
class HallRefreshListener implements OnRefreshListener {
    final HallMsgActivity activity;

    HallRefreshListener(HallMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages();
    }
}
