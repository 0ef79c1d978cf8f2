/*
 * Click handler for the fourth recent-user slot in CollectionActivity. It returns when
 * myRecentUsers is null or empty; otherwise it opens the profile at index 3, which needs at least
 * four entries.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.User;

class FavoriteFourthUserClickListener implements android.view.View.OnClickListener {
    final CollectionActivity activity;

    FavoriteFourthUserClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.myRecentUsers == null || activity.myRecentUsers.isEmpty()) {
            return;
        } else {
            activity.openUserInfo(activity.myRecentUsers.get(3));
            return;
        }
    }
}
