/*
 * Answers pull-to-refresh and load-more on the goddess list by posting a message with arg1 223 to
 * the fragment's goddessHandler. Both paths first check App.isSendDataEnable(): when sending is
 * disabled they end the pull view's loading state and return without a message; otherwise they
 * show loading progress, and a refresh also resets the window to items 0 through 19.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

class RefreshLoadListener implements PullRefreshAndLoadMoreNewView.LoadStateListener {
    final MeachFragment fragment;

    RefreshLoadListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
        } else {
            this.fragment.goddessPullView.onLoadCompleted();
            return;
        }
        Message msg = this.fragment.goddessHandler.obtainMessage();
        msg.arg1 = 223;
        this.fragment.goddessHandler.sendMessage(msg);
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            this.fragment.goddessStart = 0;
            this.fragment.goddessEnd = 19;
        } else {
            this.fragment.goddessPullView.onLoadCompleted();
            return;
        }
        Message msg = this.fragment.goddessHandler.obtainMessage();
        msg.arg1 = 223;
        this.fragment.goddessHandler.sendMessage(msg);
    }
}
