/*
 * Opens the detail screen of an organization picked from the search results list.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class FindOrgItemClickListener implements AdapterView.OnItemClickListener {
    final FindOrgByAccountActivity activity;
    FindOrgItemClickListener(FindOrgByAccountActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click on the footer view is ignored, so position is only used for real result rows.
        if(activity.footerView != view){
            Intent detailIntent = new Intent(activity, OrganizationDetailActivity.class);
            detailIntent.putExtra("id", activity.results.get(position).getOrgId());
            detailIntent.putExtra("isCreate", false);
            // Request code 0 lets the activity handle the result when the detail screen closes.
            activity.startMyActivityForResult(detailIntent, 0);
        }
    }
}
