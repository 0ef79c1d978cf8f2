/*
 * Opens OrganizationDetailActivity for the organization whose id is stored as the clicked view's
 * tag. It sends the id as the "id" extra and "isCreate" as false.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;

class OrgRankOrganizationClickListener implements View.OnClickListener {
    final OrgRankView rank;

    OrgRankOrganizationClickListener(OrgRankView rankView) {
        this.rank = rankView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String organizationId = (String) v.getTag();
        BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
        // Without a current activity no screen can be started, so the click does nothing.
        if (activity != null) {
            Intent it = new Intent(activity, OrganizationDetailActivity.class);
            it.putExtra("id", organizationId);
            it.putExtra("isCreate", false);
            activity.startMyActivity(it);
        }
    }
}
