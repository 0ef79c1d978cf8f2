/*
 * Click handler for the second recent-user slot. When toRecentUsers is set and not empty, it opens
 * the user at index 1 through openUserInfo, so the list needs at least two entries.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class SecondNewUserClickListener implements View.OnClickListener {
    private final CollectionActivity activity;

    SecondNewUserClickListener(
            CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.toRecentUsers != null
                && !activity.toRecentUsers.isEmpty()) {
            activity.openUserInfo(activity.toRecentUsers
                    .get(1));
        }
    }
}
