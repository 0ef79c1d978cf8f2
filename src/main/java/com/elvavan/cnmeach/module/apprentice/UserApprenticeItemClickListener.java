/*
 * Handles a tap on UserApprenticeActivity's apprenticeList, where each row is already a User.
 * Tapping the signed-in user requests that the activity stack be finished and opens NewPersonInfo.
 * Otherwise viewMyMates chooses between opening NewFriendInfo and pointing an open NewFriendInfo
 * at the tapped user, after which this screen closes.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.FriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

class UserApprenticeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final UserApprenticeActivity activity;

    UserApprenticeItemClickListener(UserApprenticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = activity.apprenticeList.get(position);
        // loading is set before any branch, so it is true after every tap.
        activity.loading = true;

        if (user.equals(App.myVcard)) {
            activity.setFinishAllActivityStackRequest();
            Intent myProfile = new Intent(activity, NewPersonInfo.class);
            activity.startMyActivity(myProfile);
        } else {
            if (activity.viewMyMates) {
                Intent goProfile = new Intent(activity, NewFriendInfo.class);
                goProfile.putExtra("user", user);
                activity.startActivityNoClearTop(goProfile);
            } else {
                // Each static instance is checked for null because its screen may not be open;
                // NewFriendInfo is reset to the tapped user, FriendInfo is finished, and then this
                // activity finishes.
                if (NewFriendInfo.instance != null) {
                    NewFriendInfo.instance.reSetUser(user);
                }
                if (FriendInfo.instance != null) {
                    FriendInfo.instance.finish();
                }
                activity.finish();
            }
        }
    }
}
