/*
 * Clears the activity's groupExpanded flag whenever any group collapses. selectedGroup is left
 * unchanged, so it still names the last expanded group.
 */
package com.elvavan.cnmeach.module.organization;

class ReqlistGroupCollapseListener implements android.widget.ExpandableListView.OnGroupCollapseListener
{

    final OrganizationReqlistActivity activity;

    ReqlistGroupCollapseListener(OrganizationReqlistActivity organizationreqlistactivity)
    {
        activity = organizationreqlistactivity;
    }

    public void onGroupCollapse(int groupPosition)
    {
        activity.groupExpanded = false;
    }
}
