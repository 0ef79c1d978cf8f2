/*
 * Handles the list's load-more gesture. When sending is enabled it reruns the fragment's
 * local-then-network load; otherwise it only ends the loading state so the footer does not stay
 * busy.
 */
package com.elvavan.cnmeach.module.halloffame;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;

class HallOfFameLoadMoreListener implements
        PullRefreshAndLoadMoreView.LoadMoreListener {
    final HallOfFameFragment owner;

    HallOfFameLoadMoreListener(final HallOfFameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreView view) {
        if (App.isSendDataEnable()) {
            this.owner.loadLocalData();
        } else {
            this.owner.listView.onLoadCompleted();
        }
    }
}
