/*
 * Hides the gift animation view if there is one, then clears the static NewFriendInfo.uiHandler;
 * the handler is cleared even when the view is null.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final NewFriendInfo friendInfo;

    HideOverlayRunnable(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void run() {
        if (friendInfo.giftAnimView != null) {
            friendInfo.giftAnimView.setVisibility(View.GONE);
        }

        NewFriendInfo.uiHandler = null;
    }
}
