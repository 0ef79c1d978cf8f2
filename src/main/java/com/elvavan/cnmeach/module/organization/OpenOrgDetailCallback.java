/*
 * Dialog callback that opens the detail screen of the organization stored in App.orgId. It starts
 * from whatever activity ActivityManager reports as current, so it needs no fields.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

final class OpenOrgDetailCallback implements DialogCallback {
    @Override
    public void onConfirm() {
        // Nothing opens while the static tabIndex is 18.
        if (OrganizationActivity.tabIndex != 18) {
            Intent detailIntent = new Intent(ActivityManager.getActivityManager().getCurrentActivity(),
                    OrganizationDetailActivity.class);
            detailIntent.putExtra("id", App.orgId);
            ActivityManager.getActivityManager().getCurrentActivity().startMyActivity(detailIntent);
        }
    }
}
