/*
 * Click handler for the first recent-user slot. If toRecentUsers is set and not empty, it opens
 * the user at index 0 through openUserInfo; otherwise the tap does nothing.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class FirstNewUserClickListener implements View.OnClickListener {
    private final CollectionActivity activity;

    FirstNewUserClickListener(
            CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.toRecentUsers != null
                && !activity.toRecentUsers.isEmpty()) {
            activity.openUserInfo(activity.toRecentUsers
                    .get(0));
        }
    }
}
