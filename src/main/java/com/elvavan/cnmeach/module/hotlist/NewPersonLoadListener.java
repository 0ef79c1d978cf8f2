/*
 * Pull-to-refresh and load-more callbacks for the new-person list. Both paths show loading
 * progress and post a message with arg1 set to 223 to newPersonHandler. Refresh first sets
 * newPersonStart to 0 and newPersonEnd to 19, so the posted request begins from the top. If
 * sending is disabled, the new-person pull view is told its load completed instead.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

class NewPersonLoadListener implements PullRefreshAndLoadMoreNewView.LoadStateListener {
    final MeachFragment fragment;

    NewPersonLoadListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        // Load-more keeps the current start and end, so it reuses whatever window the fragment
        // last stored.
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            Message vMsg = this.fragment.newPersonHandler.obtainMessage();
            vMsg.arg1 = 223;
            this.fragment.newPersonHandler.sendMessage(vMsg);
        } else {
            this.fragment.newPersonPullView.onLoadCompleted();
        }
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            // These are assigned before sendMessage, so when the handler runs it reads the reset
            // range of 0 to 19.
            this.fragment.newPersonStart =
                    0;
            this.fragment.newPersonEnd =
                    19;
            Message msg = this.fragment.newPersonHandler.obtainMessage();
            msg.arg1 = 223;
            this.fragment.newPersonHandler.sendMessage(msg);
        } else {
            this.fragment.newPersonPullView.onLoadCompleted();
        }
    }
}
