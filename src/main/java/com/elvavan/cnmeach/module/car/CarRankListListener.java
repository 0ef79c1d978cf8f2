/*
 * Handles pull-to-refresh and load-more on duimianRankList by posting a message to the activity's
 * handler. When App.isSendDataEnable() is false, or the list already holds enough cars, it ends
 * the load at once instead.
 */
package com.elvavan.cnmeach.module.car;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

class CarRankListListener implements PullRefreshAndLoadMoreNewView.LoadStateListener {

    private final CarRankActivity activity;

    CarRankListListener(CarRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        // Load-more stops at 100 or more entries and ends the load without posting a message.
        // Refresh has no such cap.
        if (activity.carList.size() >= 100) {
            activity.duimianRankList.onLoadCompleted();
            return;
        }
        if (App.isSendDataEnable()) {
            Message msg = activity.handler.obtainMessage();
            msg.arg1 = 19;
            activity.handler.sendMessage(msg);
        } else {
            activity.duimianRankList.onLoadCompleted();
        }
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            Message msg = activity.handler.obtainMessage();
            msg.arg1 = 21;
            activity.handler.sendMessage(msg);
        } else {
            activity.duimianRankList.onLoadCompleted();
        }
    }
}
