/*
 * Opens the NewFriendInfo profile for one kge ranking entry when its user view is tapped, unless
 * the entry belongs to the current user. A new User that carries only the entry's jid goes in the
 * "user" extra.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.KgeRankForDetailsInfo;

class KgeRankUserClickListener implements View.OnClickListener
{
    /**
     * The adapter's activity serves both as the Intent's context and as the screen that starts the
     * profile.
     */
    final OrganizationRankDetailsActivity.KgeRankAdapter holder;
    /**
     * The ranked entry bound to the tapped view; only its jid is read.
     */
    final KgeRankForDetailsInfo info;

    KgeRankUserClickListener(OrganizationRankDetailsActivity.KgeRankAdapter adapter, KgeRankForDetailsInfo detailsinfo)
    {
        holder = adapter;
        info = detailsinfo;
    }

    public void onClick(View view)
    {
        if(!App.myVcard.getJid().equals(info.getJid()))
        {
            User user = new User();
            user.setJid(info.getJid());
            Intent intent = new Intent();
            intent.putExtra("user", user);
            intent.setClass(holder.activity, NewFriendInfo.class);
            holder.activity.startMyActivity(intent);
        }
    }
}
