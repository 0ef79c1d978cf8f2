/*
 * Requests the page after what is loaded: with 20 records, startIndex becomes 20 and endIndex 20 +
 * maxRange. reloadPending stays unset, so the result is appended; the request goes through
 * RefreshHandler as arg1 3.
 */
package com.elvavan.cnmeach.module.look;

import android.os.Message;
import android.view.View;

/**
 * 刷新请求数据
 */
class RefreshClickListener implements android.view.View.OnClickListener {
    final NewLookActivity activity;

    RefreshClickListener(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startIndex = activity.records.size();
        activity.endIndex = activity.startIndex + NewLookActivity.maxRange;
        Message message = activity.refreshHandler.obtainMessage();
        message.arg1 = 3;
        activity.refreshHandler.sendMessage(message);
        activity.showLoadingProgress();
    }
}
