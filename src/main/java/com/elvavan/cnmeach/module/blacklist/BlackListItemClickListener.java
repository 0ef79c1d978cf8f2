/*
 * Opens the profile screen for a tapped blacklist row, passing that row's User from the activity's
 * userList as the "user" extra.
 */
package com.elvavan.cnmeach.module.blacklist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;

class BlackListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private final UserBlackListActivity activity;

    BlackListItemClickListener(UserBlackListActivity userBlackListActivity) {
        this.activity = userBlackListActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check skips positions that have no matching entry in userList, so get() never
        // throws here.
        if (activity.userList.size() > position) {
            Intent intent = new Intent(activity, NewFriendInfo.class);
            intent.putExtra("user", activity.userList.get(position));
            activity.startMyActivity(intent);
        }
    }
}
