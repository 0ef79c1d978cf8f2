package com.elvavan.cnmeach.module.game;

import android.os.Handler;
import android.os.Message;

/**
 * The pet game data arrived (message 1): the page is filled on the main thread.
 */
class CutePetMessageHandler extends Handler {
    final CutePetActivity activity;

    CutePetMessageHandler(CutePetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.fillData();
        }
    }
}
