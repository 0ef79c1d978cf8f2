/*
 * Opens NewFriendInfo for a tapped VIP member. Only the member's jid is copied into a new User,
 * which is passed as the "user" extra.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.OrganizationMember;

class VipItemClickListener implements AdapterView.OnItemClickListener {
    final OrganizationVipActivity activity;

    VipItemClickListener(OrganizationVipActivity organizationVipActivity) {
        this.activity = organizationVipActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes vipList directly; VipListReceiver fills vipList and hands the same list
        // to the adapter, so list positions and vipList entries line up.
        OrganizationMember member = (OrganizationMember) activity.vipList.get(position);

        User user = new User();
        user.setJid(member.getJid());

        Intent intent = new Intent(activity, NewFriendInfo.class);
        intent.putExtra("user", user);
        activity.startMyActivity(intent);
    }
}
