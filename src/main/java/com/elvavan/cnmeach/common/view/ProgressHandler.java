/*
 * Hides the owner's progress bar when it receives message 1 whose payload is Boolean true.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final ProgressBarPopupWindow popupOwner;

    ProgressHandler(ProgressBarPopupWindow owner) {
        popupOwner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a non-null Boolean, because the cast unboxes it. False leaves
                // the progress bar shown, and any other what value is ignored.
                boolean disableTouch = (Boolean)msg.obj;
                if (disableTouch) {
                    popupOwner.hiddenProgressBar();
                }
                break;
            default:
                break;
        }
    }
}
