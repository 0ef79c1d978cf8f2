/*
 * Opens the detail screen of a recommended organization tapped in the list.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.dalrira.RecommendOrgInfo;

class RecommendOrgClickListener implements AdapterView.OnItemClickListener {
    final OrganizationActivity activity;
    RecommendOrgClickListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.recommendOrgs directly. OrgDataReceiver fills that list and
        // notifies the adapter, so the rows line up.
        RecommendOrgInfo org = activity.recommendOrgs.get(position);
        Intent intent = new Intent(activity,
                OrganizationDetailActivity.class);
        intent.putExtra("id", org.getOrgId());
        intent.putExtra("isCreate", false);
        // isCreate is false and the request code is 0, the same as in the search results listener.
        activity.startMyActivityForResult(intent, 0);
    }
}
