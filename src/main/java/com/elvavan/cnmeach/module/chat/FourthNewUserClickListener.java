/*
 * Click handler for the fourth recent-user slot. When toRecentUsers is set and not empty, it opens
 * the user at index 3 through openUserInfo, so the list needs at least four entries.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class FourthNewUserClickListener implements View.OnClickListener {
    private final CollectionActivity activity;

    FourthNewUserClickListener(
            CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.toRecentUsers != null
                && !activity.toRecentUsers.isEmpty()) {
            activity.openUserInfo(activity.toRecentUsers
                    .get(3));
        }
    }
}
