/*
 * A Handler that holds the rank screen but whose handleMessage ignores every message it receives.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

class EmptyRankHandler extends Handler {
    private final RankActivity activity;

    EmptyRankHandler(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
