/*
 * Redraws the request list by notifying the activity's adapter of changed data when run. Nothing
 * happens while the adapter is still null.
 */
package com.elvavan.cnmeach.module.organization;

class ReqlistRefreshRunnable implements Runnable
{
    final OrganizationReqlistActivity activity;

    ReqlistRefreshRunnable(OrganizationReqlistActivity organizationreqlistactivity)
    {
        activity = organizationreqlistactivity;
    }

    public void run()
    {
        if(activity.adapter != null)
            activity.adapter.notifyDataSetChanged();
    }
}
