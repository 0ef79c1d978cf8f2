/*
 * Opens the profile's more-actions menu through showMoreMenu on any click, whichever view was
 * tapped.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class FriendInfoActionClickListener implements View.OnClickListener {
    final FriendInfo friendInfo;

    FriendInfoActionClickListener(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        friendInfo.showMoreMenu();
    }
}
