/*
 * Reloads the join request list by calling refreshRequests on the request list activity whenever
 * the attached view is clicked.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

class ReqlistClickListener implements android.view.View.OnClickListener
{
    final OrganizationReqlistActivity activity;

    ReqlistClickListener(OrganizationReqlistActivity organizationreqlistactivity)
    {
        activity = organizationreqlistactivity;
    }

    public void onClick(View view)
    {
        activity.refreshRequests();
    }
}
