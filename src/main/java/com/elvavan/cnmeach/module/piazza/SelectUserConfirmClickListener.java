/*
 * Click handler that raises the activity's loadingMore flag and then calls requestMembers(false),
 * so the flag is already true when the request starts.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class SelectUserConfirmClickListener implements View.OnClickListener {
    final PlazasendSelectUserForOrgMembersActivity activity;

    SelectUserConfirmClickListener(PlazasendSelectUserForOrgMembersActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loadingMore = true;
        this.activity.requestMembers(false);
    }
}
