/*
 * Handles pull-to-refresh and load-more on speedRankList by posting messages with arg1 20 and 22
 * to the activity's handler. When App.isSendDataEnable() is false it ends the load instead.
 */
package com.elvavan.cnmeach.module.car;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

class CarRankPagingListener implements PullRefreshAndLoadMoreNewView.LoadStateListener {

    private final CarRankActivity activity;

    CarRankPagingListener(CarRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        // Load-more has no 100-entry cap here. The message comes from Message.obtain() with no
        // target, and the handler's sendMessage sets that target.
        if (App.isSendDataEnable()) {
            Message message = Message.obtain();
            message.arg1 = 20;
            activity.handler.sendMessage(message);
        } else {
            activity.speedRankList.onLoadCompleted();
        }
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        if (App.isSendDataEnable()) {
            Message msg = activity.handler.obtainMessage();
            msg.arg1 = 22;
            activity.handler.sendMessage(msg);
        } else {
            activity.speedRankList.onLoadCompleted();
        }
    }
}
