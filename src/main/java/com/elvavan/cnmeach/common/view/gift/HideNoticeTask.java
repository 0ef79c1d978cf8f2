package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

/** Hides the send notice of the window, 3000 ms after it was shown. */
class HideNoticeTask implements Runnable {
    final GiftPopWindow popWindow;

    HideNoticeTask(GiftPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void run() {
        if (popWindow.sendGiftNoticeText != null) {
            popWindow.sendGiftNoticeText.setVisibility(View.GONE);
        }
    }
}
