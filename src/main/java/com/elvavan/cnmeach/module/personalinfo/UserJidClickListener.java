/*
 * Reads the User tagged on the tapped view and passes its jid, with the owning screen, to
 * NewFriendInfo.onUserJidClick.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class UserJidClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    UserJidClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        User user = (User) v.getTag();
        NewFriendInfo.onUserJidClick(friendInfo, user.getJid());
    }
}
