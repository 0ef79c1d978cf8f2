/*
 * Finishes a subscribe request on the profile screen. Loading ends for any non-null broadcast. On
 * success for the shown user, the subscription becomes "to" and the view is rebound before the
 * success dialog opens; on failure, the code goes to showSuperSubscribeDialog.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

class SubscribeResultReceiver extends BroadcastReceiver {

	final FriendInfo friendInfo;

	SubscribeResultReceiver(FriendInfo friendInfo) {
		this.friendInfo = friendInfo;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			friendInfo.dismissLoadingProgress();

			if (action.equals(Events.NOTIFY_UI_SUBSCRIBE_USER_SUCCESS)) {
				String jid = intent.getStringExtra("jid");
				String people = intent.getStringExtra("people");

				// Success for another jid, or with no jid, changes nothing beyond ending the
				// loading state.
				if (!StringUtil.isEmpty(jid)) {
					if (FriendInfo.user.getJid().equals(jid)) {
						FriendInfo.user.setSubscription("to");
						friendInfo.bindUserInfo();
						friendInfo.showSubscribeSuccessDialog(friendInfo.user.getJid());
					}
				}
			} else if (action.equals(Events.NOTIFY_UI_SUBSCRIBE_USER_FAIL)) {
				// A missing code defaults to 409.
				int code = intent.getIntExtra("code", 409);
				friendInfo.showSuperSubscribeDialog(code);
			}
		}
	}

}
