/*
 * On a pull refresh, ends the refresh at once when App.isSendDataEnable() is false. Otherwise it
 * shows progress; in mode 1 it resets to a first-page reload (reloadPending, startIndex 0,
 * endIndex maxRange, loading, pageOffset 5). It then posts arg1 3 so RefreshHandler calls
 * requestUserList; other modes request with the indices unchanged.
 */
package com.elvavan.cnmeach.module.look;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final NewLookActivity activity;

    PullRefreshListener(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if(!App.isSendDataEnable()) {
            activity.refreshListView.onRefreshComplete();
        } else {
            activity.showLoadingProgress();
            if(activity.refreshListView.getCurrentMode() == 1) {
                activity.reloadPending = true;
                activity.startIndex = 0;
                activity.endIndex = NewLookActivity.maxRange;
                activity.loading = true;
                activity.pageOffset = 5;
            }
            Message message = activity.refreshHandler.obtainMessage();
            message.arg1 = 3;
            activity.refreshHandler.sendMessage(message);
        }
    }
}
