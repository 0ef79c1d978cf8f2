/*
 * Merges a broadcast user update into the profile screen when its jid matches the shown user: the
 * fields are copied into the current user, the view is rebound, and the stored hot degree for that
 * jid is updated in the local database. Loading ends for every broadcast, matching or not.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;

class UserUpdateReceiver extends BroadcastReceiver {
	final FriendInfo friendInfo;

	UserUpdateReceiver(FriendInfo friendInfo) {
		this.friendInfo = friendInfo;
	}

	@Override
	/**
	 * 通知用户信息的接收
	 */
	public void onReceive(Context context, Intent intent) {
		friendInfo.dismissLoadingProgress();
		User updateUser = (User) intent.getSerializableExtra("user");
		if (updateUser != null
				&& updateUser.getJid().equals(friendInfo.user.getJid())) {
			friendInfo.copyUserFields(updateUser);
			friendInfo.bindUserInfo();
			App.dbUtil.updateFavoiteHotDegree(updateUser.getJid(),
					updateUser.getHotdegree());
		}
	}
}
