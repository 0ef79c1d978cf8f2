/*
 * Opens UserApprenticeActivity for the profile's user on click, passing the user under the "user"
 * extra and launching through startActivityNoClearTop rather than a plain startActivity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.apprentice.UserApprenticeActivity;

class ApprenticeClickListener implements View.OnClickListener {
    final FriendInfo friendInfo;

    ApprenticeClickListener(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(friendInfo, UserApprenticeActivity.class);
        intent.putExtra("user", friendInfo.user);
        friendInfo.startActivityNoClearTop(intent);
    }
};
