/*
 * Opens KgeHomeActivity for a tapped kge ranking row, passing that row's jid as the "jid" extra
 * through startMyActivity. The position indexes kgeRankList directly. A tap on the current user's
 * own row, whose jid equals the one in App.myVcard, opens nothing.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.kgehome.KgeHomeActivity;


class KgeRankItemClickListener implements AdapterView.OnItemClickListener
{
    final OrganizationRankDetailsActivity activity;

    KgeRankItemClickListener(OrganizationRankDetailsActivity organizationrankdetailsactivity)
    {
        activity = organizationrankdetailsactivity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Both App.myVcard and the list item at position must be present, or this call fails.
        if(!App.myVcard.getJid().equals(activity.kgeRankList.get(position).getJid()))
        {
            Intent intent = new Intent();
            intent.setClass(activity, KgeHomeActivity.class);
            intent.putExtra("jid", activity.kgeRankList.get(position).getJid());
            activity.startMyActivity(intent);
        }
    }
}
