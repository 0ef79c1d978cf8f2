package com.elvavan.cnmeach.common.view.gift;

import android.widget.CompoundButton;

/**
 * The broadcast choice itself is read from the checkbox when the gift is sent; changing it only
 * ends the timed send notice at once, as the user has answered it.
 */
class BroadcastCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GiftPopWindow popWindow;

    BroadcastCheckedChangeListener(GiftPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        popWindow.handler.removeCallbacks(popWindow.hideNoticeRunnable);
        popWindow.hideNoticeRunnable.run();
    }
}
