/*
 * Marks the shown user as unsubscribed when an unsubscribe-success broadcast names that user's
 * jid. It clears the subscription, rebinds the user info, hides the progress and resets the
 * collect UI.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

class FriendInfoUnsubscribeReceiver extends BroadcastReceiver {

	final FriendInfo info;

	FriendInfoUnsubscribeReceiver(FriendInfo info) {
		this.info = info;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent, an empty action or an empty jid each end the handler without any change.
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (!StringUtil.isEmpty(action)) {
			// 取消订阅成功后，将user设置为未订阅用户
			if (action.equals(Events.NOTIFY_UI_UNSUBSCRIBE_USER_SUCCESS)) {
				String jid = intent.getStringExtra("jid");
				if (!StringUtil.isEmpty(jid)) {
					// The jid is checked against the static FriendInfo.user, so broadcasts about
					// other users are ignored.
					if(FriendInfo.user.getJid().equals(jid)) {
						FriendInfo.user.setSubscription("");
						info.bindUserInfo();
						info.dismissLoadingProgress();
						info.update_Collect_UI(false);
					}
				}
			}
		}
	}
}
