/*
 * Opens the detail screen of a recommended organization when its list row is tapped, reading the
 * entry from the view's recommendOrgs by row position.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;

import net.dalrira.RecommendOrgInfo;

class OrgItemClickListener implements AdapterView.OnItemClickListener {

    final CopyOfPlazaaaaView view;

    OrgItemClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view2, int position, long j) {
        // position indexes recommendOrgs directly, so the list must hold RecommendOrgInfo entries
        // in the same order as the adapter's rows.
        RecommendOrgInfo recommendOrgInfo = (RecommendOrgInfo) this.view.recommendOrgs.get(position);
        Intent intent = new Intent(ActivityManager.getActivityManager().getCurrentActivity(), OrganizationDetailActivity.class);
        intent.putExtra("id", recommendOrgInfo.getOrgId());
        // isCreate false opens an existing organization. The current activity is both the intent's
        // context and the launcher, with request code 0.
        intent.putExtra("isCreate", false);
        ActivityManager.getActivityManager().getCurrentActivity().startMyActivityForResult(intent, 0);
    }
}
