/*
 * Opens the apprentice screen from a view tagged with a User. A null tag, or a tag whose jid
 * equals the signed-in user's jid, does nothing. Otherwise the screen's own mUser goes in the
 * "user" extra, and the activity starts without clearing the top.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.apprentice.UserApprenticeActivity;

class OpenApprenticeClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    OpenApprenticeClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        User user = (User) v.getTag();

        if (user != null && !App.myVcard.getJid().equals(user.getJid())) {
            Intent intent = new Intent(friendInfo, UserApprenticeActivity.class);
            intent.putExtra("user", friendInfo.mUser);
            friendInfo.startActivityNoClearTop(intent);
        }
    }
}
