/*
 * Increments the activity's currentPage and then calls requestFriendList, so the page number is
 * already raised when that request is made.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final SendInvitationActivity activity;

    LoadMoreClickListener(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentPage++;
        activity.requestFriendList();
    }
}
