/*
 * Pull-to-refresh and load-more callbacks for the rich list. Both show loading progress and post a
 * message with arg1 set to 223 to richHandler. Refresh rewinds richStart and richEnd to 0 and 19
 * before posting, while load-more keeps the stored window. With sending disabled, richPullView is
 * simply told its load completed.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

class RichLoadListener implements PullRefreshAndLoadMoreNewView.LoadStateListener {
    final MeachFragment fragment;

    RichLoadListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            Message vMsg = this.fragment.richHandler.obtainMessage();
            vMsg.arg1 = 223;
            this.fragment.richHandler.sendMessage(vMsg);
        } else {
            this.fragment.richPullView.onLoadCompleted();
        }
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            // Set before the message is posted, so the handler reads 0 and 19 when it runs.
            this.fragment.richStart = 0;
            this.fragment.richEnd = 19;
            Message msg = this.fragment.richHandler.obtainMessage();
            msg.arg1 = 223;
            this.fragment.richHandler.sendMessage(msg);
        } else {
            this.fragment.richPullView.onLoadCompleted();
        }
    }
}
