/*
 * Click handler that opens OrganizationDetailActivity for a recently visited organization. The
 * organization is looked up in the activity's recentOrgs by the index stored in the clicked view's
 * tag.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import net.dalrira.OrganizationWeiWangRank;

class RecentVisitDetailClickListener implements View.OnClickListener {
    final RecentVisitOrgActivity activity;

    RecentVisitDetailClickListener(RecentVisitOrgActivity recentVisitOrgActivity) {
        this.activity = recentVisitOrgActivity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer index into recentOrgs; a missing tag fails on unboxing and a
        // non-Integer tag fails on the cast.
        int index = (Integer) v.getTag();
        OrganizationWeiWangRank recentOrg = activity.recentOrgs.get(index);
        if (recentOrg != null) {
            Intent intent = new Intent(activity, OrganizationDetailActivity.class);
            // The numeric organization id is turned into a string by concatenation, because the
            // detail screen's "id" extra is a string.
            intent.putExtra("id", recentOrg.getOrganizationId() + "");
            activity.startMyActivity(intent);
        }
    }
}
