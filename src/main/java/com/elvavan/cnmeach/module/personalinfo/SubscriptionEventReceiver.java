/*
 * Handles subscribe and unsubscribe result broadcasts for the NewFriendInfo screen, updating the
 * shown user's subscription value and showing a dialog. All three branches act only while the
 * screen is not paused.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class SubscriptionEventReceiver extends BroadcastReceiver {
	final NewFriendInfo info;

	SubscriptionEventReceiver(final NewFriendInfo info) {
		this.info = info;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Events.NOTIFY_UI_SUBSCRIBE_USER_SUCCESS)) {
			if (!info.paused) {
				String jid = intent.getStringExtra("jid");
				String people = intent.getStringExtra("people");
				// A success result for another jid is ignored; a match sets the subscription to
				// "to" and shows the success dialog with the people extra.
				if (info.mUser.getJid().equals(jid)) {
					info.mUser.setSubscription("to");
					NewFriendInfo.showSubscribeSuccessDialog(info, people);
				}
			}
		} else if (action.equals(Events.NOTIFY_UI_SUBSCRIBE_USER_FAIL)) {
			// A missing code defaults to 409, which is passed to showSubscribeDialog.
			int errorCode = intent.getIntExtra("code", 409);
			if (!info.paused) {
				NewFriendInfo.showSubscribeDialog(info, errorCode);
			}
		} else if (action.equals(Events.NOTIFY_UI_UNSUBSCRIBE_USER_SUCCESS)) {
			if (!info.paused) {
				String jid = intent.getStringExtra("jid");
				if (info.mUser.getJid().equals(jid)) {
					// Unsubscribing clears the subscription to an empty string before the dialog
					// is shown.
					info.mUser.setSubscription("");
					info.showUnsubscribeDialog();
				}
			}
		}
	}
}
