/*
 * Handler that acts only on messages whose arg1 is 223. When sending is enabled, it shows loading
 * progress and, if the fragment holds a rankRequest, resends that request with goddessStart and
 * goddessEnd as strings. A message with any other arg1, or a null rankRequest, does nothing beyond
 * that.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

class MeachMessageHandler extends Handler {
    final MeachFragment fragment;

    MeachMessageHandler(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 223:
                if (App.isSendDataEnable()) {
                    this.fragment.mActivity.showLoadingProgress();
                    if (this.fragment.rankRequest != null) {
                        // Appending an empty string turns each int into its decimal text; for
                        // example, a goddessStart of 20 is sent as "20".
                        this.fragment.sendRankRequest(this.fragment.rankRequest, this.fragment.goddessStart + "", this.fragment.goddessEnd + "");
                    }
                }
                break;
        }
    }
}
