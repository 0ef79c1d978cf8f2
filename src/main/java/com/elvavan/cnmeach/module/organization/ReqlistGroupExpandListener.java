/*
 * Keeps at most one request group open. Expanding a group collapses the previously selected one,
 * then records the new group as selectedGroup and sets groupExpanded.
 */
package com.elvavan.cnmeach.module.organization;

class ReqlistGroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener
{

    final OrganizationReqlistActivity activity;

    ReqlistGroupExpandListener(OrganizationReqlistActivity organizationreqlistactivity)
    {
        activity = organizationreqlistactivity;
    }

    public void onGroupExpand(int groupPosition)
    {
        // A selectedGroup of -1 means no group has been opened yet. Expanding the group that is
        // already selected collapses nothing.
        if(activity.selectedGroup != -1 && activity.selectedGroup != groupPosition)
        {
            activity.expandableList.collapseGroup(activity.selectedGroup);
        }
        activity.selectedGroup = groupPosition;
        activity.groupExpanded = true;
    }
}
