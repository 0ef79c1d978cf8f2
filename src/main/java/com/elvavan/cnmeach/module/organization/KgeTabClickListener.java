/*
 * Switches the rank details screen to the kge ranking, rankType 4, when its tab is tapped. Unlike
 * the other tabs, it shows kgeRankLayout and hides the three-rank layout. It reuses the cached
 * kgeRankList through kgeAdapter on kgeListView, with the more row following kgeRankInfo. If
 * nothing is cached, it requests the kgeStart to kgeEnd window.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.R;

class KgeTabClickListener implements View.OnClickListener
{
    final OrganizationRankDetailsActivity activity;

    KgeTabClickListener(OrganizationRankDetailsActivity organizationrankdetailsactivity)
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
        if(activity.rankType != 4)
        {
            activity.showView(activity.kgeRankLayout);
            activity.goneView(activity.threeRankLayout);
            activity.goneView(activity.orgSearchButton);
            activity.rankType = 4;
            activity.titleText.setText("");
            activity.titleText.setText(R.string.string_org_kge_title);
            if(activity.kgeRankList != null && activity.kgeRankList.size() > 0)
            {
                activity.kgeListView.setAdapter(activity.kgeAdapter);
				if(activity.kgeRankInfo.isMore()){
					activity.showView(activity.moreLayout);
				}else{
					activity.goneView(activity.moreLayout);
				}
            } else
            {
                activity.requestKgeRank(activity.kgeStart, activity.kgeEnd);
            }
        }
    }
}
