package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * Clears flagDw before clearGiftPanel runs.
 */
class ClearFlagClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    ClearFlagClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        // flagDw must be set before clearGiftPanel, which may read it.
        friendInfo.flagDw = false;
        friendInfo.clearGiftPanel();
    }
}
