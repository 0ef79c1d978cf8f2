/*
 * Passes the jid and sex of the User tagged on the tapped view, with the owning screen, to
 * NewFriendInfo.onUserSexClick.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class UserSexClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    UserSexClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        User avatarData = (User) v.getTag();
        NewFriendInfo.onUserSexClick(friendInfo, avatarData.getJid(), avatarData.getSex());
    }
}
