/*
 * Pull-to-refresh and load-more callbacks for the organization list. Both post what = 223 to
 * orgHandler after showing loading progress. On refresh, orgFilter picks which window is rewound
 * to 0 and 19: a value of 0 resets the weiwang window, and any other value resets the active
 * window. The sort option listeners set orgFilter to 0 or 1, so refresh follows the last chosen
 * sort. If sending is disabled, only orgPullView's load state is ended.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

class OrgLoadListener implements PullRefreshAndLoadMoreNewView.LoadStateListener {
    final MeachFragment fragment;

    OrgLoadListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            Message vMsg = this.fragment.orgHandler.obtainMessage();
            vMsg.what = 223;
            this.fragment.orgHandler.sendMessage(vMsg);
        } else {
            this.fragment.orgPullView.onLoadCompleted();
        }
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            this.fragment.mActivity.showLoadingProgress();
            // Only the window of the current sort is reset; the other keeps its offsets until its
            // own sort is refreshed.
            if (this.fragment.orgFilter == 0) {
                this.fragment.orgWeiWangStart = 0;
                this.fragment.orgWeiWangEnd = 19;
            } else {
                this.fragment.orgActiveStart = 0;
                this.fragment.orgActiveEnd = 19;
            }

            Message msg = this.fragment.orgHandler.obtainMessage();
            msg.what = 223;
            this.fragment.orgHandler.sendMessage(msg);
        } else {
            this.fragment.orgPullView.onLoadCompleted();
        }
    }
}
