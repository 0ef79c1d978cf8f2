/*
 * Opens OrganizationDetailActivity for a tapped organization in one of three ranking lists. The
 * type given at construction picks the list: 1 for weiWangItems, 2 for hotItems and 3 for
 * activeItems. The organization id goes as text in the "id" extra with "isCreate" false, and the
 * screen starts for result with request code 0. Any other type does nothing.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.dalrira.OrganizationHotRank;
import net.dalrira.OrganizationWeiWangRank;

class RankItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final OrganizationRankDetailsActivity activity;
    final int type;

    RankItemClickListener(OrganizationRankDetailsActivity organizationrankdetailsactivity, int listType)
    {
        activity = organizationrankdetailsactivity;
        type = listType;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        OrganizationWeiWangRank weiwang;
        switch(type)
        {
        case 1:
            // A null list or a position at or beyond its size is ignored; for example, position 5
            // in a list of 5 items opens nothing.
            if(activity.weiWangItems != null && activity.weiWangItems.size() > position)
            {
                weiwang = activity.weiWangItems.get(position);
                Intent intent = new Intent(activity, OrganizationDetailActivity.class);
                // Appending to a StringBuilder turns the id into text whatever its type, e.g. 1024
                // gives "1024"; the empty append adds nothing.
                intent.putExtra("id", (new StringBuilder()).append(weiwang.getOrganizationId()).append("").toString());
                intent.putExtra("isCreate", false);
                activity.startMyActivityForResult(intent, 0);
            }
            break;

        case 2:
            if(activity.hotItems != null && activity.hotItems.size() > position)
            {
                OrganizationHotRank hot = activity.hotItems.get(position);
                Intent intent1 = new Intent(activity, OrganizationDetailActivity.class);
                intent1.putExtra("id", (new StringBuilder()).append(hot.getOrganizationId()).append("").toString());
                intent1.putExtra("isCreate", false);
                activity.startMyActivityForResult(intent1, 0);
            }
            break;

        case 3:
            if(activity.activeItems != null && activity.activeItems.size() > position)
            {
                // activeItems holds OrganizationWeiWangRank entries, the same element type as the
                // weiwang list.
                OrganizationWeiWangRank active = activity.activeItems.get(position);
                Intent intent2 = new Intent(activity, OrganizationDetailActivity.class);
                intent2.putExtra("id", (new StringBuilder()).append(active.getOrganizationId()).append("").toString());
                intent2.putExtra("isCreate", false);
                activity.startMyActivityForResult(intent2, 0);
            }
            break;
        }
    }
}
