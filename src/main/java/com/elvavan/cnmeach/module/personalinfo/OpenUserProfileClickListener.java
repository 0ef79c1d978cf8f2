/*
 * Opens another NewFriendInfo profile for the User tagged on the tapped view. A null tag or the
 * signed-in user's own jid does nothing, so tapping yourself opens nothing.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;

class OpenUserProfileClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    OpenUserProfileClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        User user = (User) v.getTag();

        if (user != null && !App.myVcard.getJid().equals(user.getJid())) {
            Intent intent = new Intent(friendInfo, NewFriendInfo.class);
            intent.putExtra("user", user);
            friendInfo.startMyActivity(intent);
        }
    }
}
