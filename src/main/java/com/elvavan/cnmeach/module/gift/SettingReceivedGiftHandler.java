/*
 * Drives the loading progress of the received gift settings screen by message code. Code 0 shows
 * the progress only on the first pass, code 1 dismisses it and cancels pending timeouts, and code
 * 2 only dismisses it.
 */
package com.elvavan.cnmeach.module.gift;

import android.os.Handler;
import android.os.Message;

class SettingReceivedGiftHandler extends Handler {

    final SettingReceivedgiftActivity activity;

    SettingReceivedGiftHandler(final SettingReceivedgiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // hasLoadedGifts is set before the progress is shown, so any later what 0 message
                // does nothing.
                if (!activity.hasLoadedGifts) {
                    activity.hasLoadedGifts = true;
                    activity.showLoadingProgress();
                }
                break;
            case 1:
                activity.dismissProgress();
                activity.cancelTimeouts();
                break;
            case 2:
                activity.dismissProgress();
                break;
            default:
                break;
        }
    }

}
