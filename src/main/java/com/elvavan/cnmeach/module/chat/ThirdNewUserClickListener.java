/*
 * Click handler for the third recent-user slot. When toRecentUsers is set and not empty, it opens
 * the user at index 2 through openUserInfo, so the list needs at least three entries.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class ThirdNewUserClickListener implements View.OnClickListener {
    private final CollectionActivity activity;

    ThirdNewUserClickListener(
            CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.toRecentUsers != null
                && !activity.toRecentUsers.isEmpty()) {
            activity.openUserInfo(activity.toRecentUsers
                    .get(2));
        }
    }
}
