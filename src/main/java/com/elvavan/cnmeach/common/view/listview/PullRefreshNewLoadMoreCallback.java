/*
 * Load-more callback for a PullRefreshAndLoadMoreNewView, shaped like PullRefreshLoadMoreCallback
 * but reading loadingFlag and loadStateListener. It sets the next page range, then either starts
 * startRefreshTimeout and calls the listener, or completes the load at once.
 */
package com.elvavan.cnmeach.common.view.listview;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.loadmore.LoadMoreCallback;

class PullRefreshNewLoadMoreCallback implements LoadMoreCallback {

    final PullRefreshAndLoadMoreNewView view;

    PullRefreshNewLoadMoreCallback(PullRefreshAndLoadMoreNewView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.setLoadIndex(false);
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
