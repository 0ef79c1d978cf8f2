/*
 * Switches the rank details screen to the weiwang ranking, rankType 1, when its tab is tapped. It
 * closes any open popup, shows the three-rank layout in place of the kge layout and hides the
 * search button. It then reuses the cached weiWangList through weiWangAdapter or, if nothing is
 * cached, requests the stored weiWangStart to weiWangEnd window.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.R;

class WeiWangTabClickListener implements View.OnClickListener
{
    final OrganizationRankDetailsActivity activity;

    WeiWangTabClickListener(OrganizationRankDetailsActivity organizationrankdetailsactivity)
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
        if(activity.rankType != 1)
        {
            activity.goneView(activity.kgeRankLayout);
            activity.showView(activity.threeRankLayout);
            activity.goneView(activity.orgSearchButton);
            activity.rankType = 1;
            activity.titleText.setText("");
            activity.titleText.setText(R.string.string_organization_weiwang);
            if(activity.weiWangList != null && activity.weiWangList.size() > 0)
            {
                activity.listView.setAdapter(activity.weiWangAdapter);
                // The more row follows the flag of the cached weiWangRank.
                if(activity.weiWangRank.isOrganizationMore())
                {
                    activity.showView(activity.moreLayout);
                } else
                {
                    activity.goneView(activity.moreLayout);
                }
            } else
            {
                activity.requestWeiWangRank(activity.weiWangStart, activity.weiWangEnd);
            }
        }
    }
}
