/*
 * Handles taps in the member list: a manager gets an action menu for the chosen member, while
 * other users are taken to that member's profile page.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.OrganizationMember;

/**
 * 列表点击
 * 
 */
class MemberItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final OrganizationMembersActivity activity;

	MemberItemClickListener(OrganizationMembersActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
		OrganizationMember member = activity.members.get(position);
		if (activity.isManager) {
			// targetMember records which member the actions shown next apply to.
			activity.targetMember = member;
			activity.showMemberActions(member);
		} else {
			// Null entries are skipped only in this non-manager branch.
			if (member != null) {
				// The user's own row opens the personal profile; any other row opens the friend
				// profile with a User that carries only the jid.
				if (member.getJid().equals(App.myVcard.getJid())) {
					Intent intent = new Intent(activity, NewPersonInfo.class);
					activity.startMyActivity(intent);
				} else {
					User user = new User();
					user.setJid(member.getJid());
					Intent friendIntent = new Intent(activity, NewFriendInfo.class);
					friendIntent.putExtra("user", user);
					activity.startMyActivity(friendIntent);
				}
			}
		}
	}
}
