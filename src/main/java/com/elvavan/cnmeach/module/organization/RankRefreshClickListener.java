/*
 * Loads the next page of whichever ranking is showing, by passing the activity's current rankType
 * to loadMoreRank on each click.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

class RankRefreshClickListener implements View.OnClickListener
{
    final OrganizationRankDetailsActivity activity;

    RankRefreshClickListener(OrganizationRankDetailsActivity organizationrankdetailsactivity)
    {
        activity = organizationrankdetailsactivity;
    }

    public void onClick(View view)
    {
        activity.loadMoreRank(activity.rankType);
    }
}
