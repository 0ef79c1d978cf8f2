/*
 * Pull-to-refresh and load-more callbacks for the kge list. They post code 223 to the fragment's
 * kgeHandler in the message's what field; the glamour, rich and new-person listeners use arg1
 * instead. Refresh first resets kgeStart and kgeEnd to 0 and 19. When App.isSendDataEnable() is
 * false, both callbacks only mark the kge pull view's load as completed.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

class KgeLoadListener implements PullRefreshAndLoadMoreNewView.LoadStateListener {
    final MeachFragment fragment;

    KgeLoadListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            Message vMsg = this.fragment.kgeHandler.obtainMessage();
            // This sets what rather than arg1, so a receiver that switches on arg1 would not match
            // this message.
            vMsg.what = 223;
            this.fragment.kgeHandler.sendMessage(vMsg);
        } else {
            this.fragment.kgePullView.onLoadCompleted();
        }
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            // The window is reset before posting, so the queued message sees the first page range
            // of 0 to 19.
            this.fragment.kgeStart = (0);
            this.fragment.kgeEnd = 19;
            Message msg = this.fragment.kgeHandler.obtainMessage();
            msg.what = (223);
            this.fragment.kgeHandler.sendMessage(msg);
        } else {
            this.fragment.kgePullView.onLoadCompleted();
        }
    }
}
