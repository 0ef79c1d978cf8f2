package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.organization.RecentVisitOrgActivity;

/**
 * Opens the recently visited organizations list from whatever activity is current.
 */
class RecentVisitOrgClickListener implements View.OnClickListener {
    private final CopyOfPlazaaaaView plazaView;

    RecentVisitOrgClickListener(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before navigating so it does not stay over the new screen.
        if (plazaView.selectPopup != null && plazaView.selectPopup.isShowing()) {
            plazaView.selectPopup.dismiss();
        }
        BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
        // No launch happens when no activity is current.
        if (null != activity) {
            Intent intent = new Intent(activity, RecentVisitOrgActivity.class);
            activity.startMyActivity(intent);
        }
    }
}
