/*
 * Load-more callback for an ExpandableAndLoadMoreView: each trigger first sets the next page
 * range, then either starts the view's refresh timeout and calls its listener, or completes at
 * once.
 */
package com.elvavan.cnmeach.common.view.listview;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.loadmore.LoadMoreCallback;

class ExpandableLoadMoreCallback implements LoadMoreCallback {

    final ExpandableAndLoadMoreView view;

    ExpandableLoadMoreCallback(ExpandableAndLoadMoreView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.setLoadIndex(false);
        // Proceeds if loadingFlag is set or App.isSendDataEnable() is true; with a null listener
        // neither call in this branch runs.
        if (view.loadingFlag || App.isSendDataEnable()) {

            if (view.loadStateListener != null) {
                LogUtil2.log("已到底部，回调通知开始加载更多");
                view.startRefreshTimeout();
                view.loadStateListener.onLoadMore(view);
            }
        } else {
            view.onLoadCompleted();
        }
    }
}
