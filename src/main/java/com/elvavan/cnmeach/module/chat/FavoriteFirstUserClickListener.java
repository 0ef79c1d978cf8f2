package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * Click handler for the first recent-user slot in CollectionActivity. It returns without action
 * when myRecentUsers is null or empty; otherwise it opens the profile of the user at index 0.
 */
class FavoriteFirstUserClickListener implements android.view.View.OnClickListener {
    final CollectionActivity activity;

    FavoriteFirstUserClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.myRecentUsers == null || activity.myRecentUsers.isEmpty()) {
            return;
        } else {
            activity.openUserInfo(activity.myRecentUsers.get(0));
            return;
        }
    }
}
