/*
 * Callback that PullRefreshAndLoadMoreView attaches to its LoadMoreScrollListener: it sets the
 * next page range, then either calls the listener or closes the round with onLoadCompleted.
 */
package com.elvavan.cnmeach.common.view.listview;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.loadmore.LoadMoreCallback;

class PullRefreshLoadMoreCallback implements LoadMoreCallback {

    final PullRefreshAndLoadMoreView view;

    PullRefreshLoadMoreCallback(PullRefreshAndLoadMoreView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.setLoadIndex(false);
        if (view.loadMoreEnabled || App.isSendDataEnable() ) {

            if (view.loadMoreListener != null) {
                LogUtil2.log("已到底部，回调通知开始加载更多");
                // The timeout is armed before the listener call, so a listener that finishes
                // synchronously with onLoadCompleted still cancels it.
                view.startTimeout();
                view.loadMoreListener.onLoadMore(view);
            }
        } else {
            view.onLoadCompleted();
        }
    }
}
