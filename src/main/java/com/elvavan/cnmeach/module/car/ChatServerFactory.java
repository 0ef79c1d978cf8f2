package com.elvavan.cnmeach.module.car;

import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * Gives the car lists their way to open a driver's user card from the screen on top.
 */
final class ChatServerFactory {
	private static final ChatServer server = new ChatServer();

	static ChatServer getChatServer() {
		return server;
	}

	static final class ChatServer {
		/** Opens the profile of the user with this jid; an empty jid does nothing. */
		void openUserCardPopup(String jid) {
			BaseActivity current = ActivityManager.getActivityManager().getCurrentActivity();
			if (current == null || TextUtils.isEmpty(jid)) {
				return;
			}
			User user = new User();
			user.setJid(jid);
			Intent intent = new Intent(current, NewFriendInfo.class);
			intent.putExtra("user", user);
			current.startMyActivity(intent);
		}
	}
}
