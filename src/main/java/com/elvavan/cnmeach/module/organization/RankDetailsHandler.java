/*
 * Switches the rank details screen between its layouts on messages from the rank receiver. Message
 * 1 loads the current rankType into the three-rank layout, 2 shows that layout's empty text, 3
 * shows the kge list and 4 shows the kge empty text. Other what values are ignored.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Handler;
import android.os.Message;

class RankDetailsHandler extends Handler
{
    final OrganizationRankDetailsActivity activity;

    RankDetailsHandler(OrganizationRankDetailsActivity rankdetailsactivity)
    {
        activity = rankdetailsactivity;
    }

    public void handleMessage(Message msg)
    {
        if(msg.what == 1)
        {
            // loadRank is static and takes the activity explicitly.
            OrganizationRankDetailsActivity.loadRank(activity, activity.rankType);
            activity.showView(activity.threeRankLayout);
            activity.goneView(activity.kgeRankLayout);
            activity.goneView(activity.orgSearchButton);
        } else
            if(msg.what == 2)
        {
            // For an empty weiwang, hot or active list, the receiver posts 2 and then 1. This
            // empty state is therefore followed by message 1's handling.
            activity.goneView(activity.kgeRankLayout);
            activity.showView(activity.threeRankLayout);
            // Unlike the other messages, message 2 leaves orgSearchButton as it is.
            activity.showView(activity.noDataText);
            activity.goneView(activity.listView);
        } else
            if(msg.what == 3)
        {
            activity.goneView(activity.threeRankLayout);
            activity.showView(activity.kgeRankLayout);
            activity.goneView(activity.kgeNoDataText);
            activity.showView(activity.kgeListView);
            activity.goneView(activity.orgSearchButton);
        } else
            if(msg.what == 4)
        {
            activity.goneView(activity.threeRankLayout);
            activity.showView(activity.kgeRankLayout);
            activity.showView(activity.kgeNoDataText);
            activity.goneView(activity.kgeListView);
            activity.goneView(activity.orgSearchButton);
        }
    }
}
