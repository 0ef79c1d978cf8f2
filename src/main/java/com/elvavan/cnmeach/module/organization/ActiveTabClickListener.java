/*
 * Switches the rank details screen to the active ranking, rankType 3, when its tab is tapped. It
 * closes any open popup, shows the three-rank layout in place of the kge layout and hides the
 * search button. It then reuses the cached activeList through activeAdapter or, if nothing is
 * cached, requests the stored activeStart to activeEnd window.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.R;

class ActiveTabClickListener implements View.OnClickListener
{
    final OrganizationRankDetailsActivity activity;

    ActiveTabClickListener(OrganizationRankDetailsActivity organizationrankdetailsactivity)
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
        if(activity.rankType != 3)
        {
            activity.goneView(activity.kgeRankLayout);
            activity.showView(activity.threeRankLayout);
            activity.goneView(activity.orgSearchButton);
            activity.rankType = 3;
            activity.titleText.setText("");
            activity.titleText.setText(R.string.string_organization_huoyue);
            if(activity.activeList != null && activity.activeList.size() > 0)
            {
                activity.listView.setAdapter(activity.activeAdapter);
                // The more row follows the flag of the cached activeRank.
                if(activity.activeRank.isOrganizationMore())
                {
                    activity.showView(activity.moreLayout);
                } else
                {
                    activity.goneView(activity.moreLayout);
                }
            } else
            {
                activity.requestActiveRank(activity.activeStart, activity.activeEnd);
            }
        }
    }
}
