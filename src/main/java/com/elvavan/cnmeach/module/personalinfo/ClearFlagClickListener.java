package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * Clears giftAnimVisible before clearGiftPanel runs.
 */
class ClearFlagClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    ClearFlagClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        // giftAnimVisible must be set before clearGiftPanel, which may read it.
        friendInfo.giftAnimVisible = false;
        friendInfo.clearGiftPanel();
    }
}
