/*
 * Opens the NewFriendInfo profile screen for a tapped row: the fellow at the tapped position gives
 * a username, which becomes the jid of a new User sent as the "user" extra.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;


class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final MyIntimateFriendsActivity activity;

	FriendItemClickListener(MyIntimateFriendsActivity myIntimateFriendsActivity) {
		this.activity = myIntimateFriendsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is used directly as an index into activity.fellows, so list rows are
		// expected to match that list one to one.
		String username = this.activity.fellows.get(position)
				.getUsername();
		User user = new User();
		user.setJid(username);
		Intent intent = new Intent(this.activity, NewFriendInfo.class);
		intent.putExtra("user", user);
		this.activity.startMyActivity(intent);

	}
}
