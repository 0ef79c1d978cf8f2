/*
 * Click listener that asks the organization detail activity to open its organization plaza view
 * through showOrgPlaza.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

class DetailMenuClickListener implements View.OnClickListener{
    final OrganizationDetailActivity activity;

    DetailMenuClickListener(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showOrgPlaza();
    }
}
