/*
 * Click listener on the detail screen that opens OrganizationInputActivity, passing EDIT_ORG_SIG
 * under the editType extra and starting it through the activity's startMyActivity.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

class OpenOrgInputClickListener implements View.OnClickListener{
    final OrganizationDetailActivity activity;

    OpenOrgInputClickListener(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OrganizationInputActivity.class);
        intent.putExtra("editType", OrganizationInputActivity.EDIT_ORG_SIG);
        activity.startMyActivity(intent);
    }
}
