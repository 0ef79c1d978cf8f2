/*
 * Click listener that opens the detail activity's more-options menu through showMoreMenu.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

class OrgDetailActionClickListener implements View.OnClickListener{
    final OrganizationDetailActivity activity;

    OrgDetailActionClickListener(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMoreMenu();
    }
}
