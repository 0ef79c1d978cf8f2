package com.elvavan.cnmeach.module.mall;

import android.os.Handler;
import android.os.Message;

/**
 * Delayed redraw after the props (arg2 1) or my props (arg2 2) page loaded; closes the progress.
 */
class LoadMessageHandler extends Handler {
    final AllMallMainActivity activity;

    LoadMessageHandler(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != activity.refreshWhat) {
            return;
        }
        activity.dismissLoadingProgress();
        if (msg.arg2 == 2) {
            activity.refreshMyPropsView();
        }
    }
}
