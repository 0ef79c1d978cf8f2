/*
 * Switches the rank details screen to the hot ranking, rankType 2, when its tab is tapped. It
 * closes any open popup, shows the three-rank layout in place of the kge layout and hides the
 * search button. It then reuses the cached hotList through hotAdapter or, if nothing is cached,
 * requests the stored hotStart to hotEnd window.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.R;

class HotTabClickListener implements View.OnClickListener
{
    final OrganizationRankDetailsActivity activity;

    HotTabClickListener(OrganizationRankDetailsActivity organizationrankdetailsactivity)
    {
        activity = organizationrankdetailsactivity;
    }

    public void onClick(View view)
    {
        if(activity.popupWindow != null)
        {
            activity.popupWindow.dismiss();
        }
        // Tapping the tab that is already showing does nothing beyond dismissing the popup.
        if(activity.rankType != 2)
        {
            activity.goneView(activity.kgeRankLayout);
            activity.showView(activity.threeRankLayout);
            activity.goneView(activity.orgSearchButton);
            activity.rankType = 2;
            activity.titleText.setText("");
            activity.titleText.setText(R.string.string_organization_hot);
            if(activity.hotList != null && activity.hotList.size() > 0)
            {
                activity.listView.setAdapter(activity.hotAdapter);
                // The more row follows the flag of the cached hotRank.
                if(activity.hotRank.isOrganizationMore())
                {
                    activity.showView(activity.moreLayout);
                } else
                {
                    activity.goneView(activity.moreLayout);
                }
            } else
            {
                activity.requestHotRank(activity.hotStart, activity.hotEnd);
            }
        }
    }
}
