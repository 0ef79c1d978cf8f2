/*
 * Forwards a tap straight to the owning screen's onApprenticeRequest, the same call the action
 * menu's apprentice entry makes after bumping its counter.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class NewFriendInfoActionClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    NewFriendInfoActionClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        friendInfo.onApprenticeRequest();
    }
}
