/*
 * Counterpart of ClearFlagClickListener: the flag is set to true first, so clearGiftPanel runs
 * with it already updated.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * Sets giftAnimVisible and then clears the gift panel.
 */
class SetFlagClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    SetFlagClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        friendInfo.giftAnimVisible = true;
        friendInfo.clearGiftPanel();
    }
}
