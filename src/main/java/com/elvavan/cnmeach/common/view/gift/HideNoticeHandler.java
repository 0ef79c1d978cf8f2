package com.elvavan.cnmeach.common.view.gift;

import android.os.Handler;

/**
 * The window's own handler for the delayed notice hide; it holds the window so the pending hide
 * can be told apart per window.
 */
class HideNoticeHandler extends Handler {
    final GiftPopWindow popWindow;

    HideNoticeHandler(GiftPopWindow popWindow) {
        this.popWindow = popWindow;
    }
}
