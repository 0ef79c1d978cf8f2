/*
 * Group click listener for the request list. It always returns false, so the expandable list keeps
 * its default handling and itself expands or collapses the tapped group.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.widget.ExpandableListView;

class ReqlistGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener
{

    final OrganizationReqlistActivity activity;

    ReqlistGroupClickListener(OrganizationReqlistActivity organizationreqlistactivity)
    {
        activity = organizationreqlistactivity;
    }

    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {        
        return false;
    }
}
