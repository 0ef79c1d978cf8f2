/*
 * Pull-to-refresh and load-more callbacks for the glamour list. Both paths show the activity's
 * loading progress and post a message with arg1 set to 223 to the fragment's glamourHandler.
 * Refresh first rewinds glamourStart and glamourEnd to 0 and 19. Load-more sends the window
 * exactly as the fragment last left it.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

class GlamourLoadListener implements PullRefreshAndLoadMoreNewView.LoadStateListener {
    final MeachFragment fragment;

    GlamourLoadListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        // When sending is disabled, the else branch still ends the pull view's load state, so its
        // loading indicator does not stay on.
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            Message vMsg = this.fragment.glamourHandler.obtainMessage();
            vMsg.arg1 = 223;
            this.fragment.glamourHandler.sendMessage(vMsg);
        } else {
            this.fragment.glamourPullView.onLoadCompleted();
        }
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            // The window is rewound before the message is posted, so the handler reads 0 and 19
            // when it runs.
            this.fragment.glamourStart = 0;
            this.fragment.glamourEnd = 19;
            Message msg = this.fragment.glamourHandler.obtainMessage();
            msg.arg1 = 223;
            this.fragment.glamourHandler.sendMessage(msg);
        } else {
            this.fragment.glamourPullView.onLoadCompleted();
        }
    }
}
