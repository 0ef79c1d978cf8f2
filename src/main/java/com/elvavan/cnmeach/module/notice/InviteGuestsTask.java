/*
 * Sends an invite-guests broadcast from doInBackground, carrying the given user list and marry id.
 * The users extra is always attached, but the broadcast goes out only when the marry id is
 * non-empty, and the task always returns null.
 */
package com.elvavan.cnmeach.module.notice;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

class InviteGuestsTask extends AsyncTask<String, String, String> {
	final ArrayList users;
	final String marryId;
	final OfflineMsgActivity activity;

	InviteGuestsTask(OfflineMsgActivity activity, ArrayList users, String marryId) {
		this.activity = activity;
		this.users = users;
		this.marryId = marryId;
	}

	@Override
	protected String doInBackground(String... params) {

		final Intent intent = new Intent(Events.ACTION_REQUEST_INVITE_GUESTS);
		// The list is attached as given, with no check for null or emptiness.
		intent.putExtra("users", users);
		if (!StringUtil.isEmpty(marryId)) {
			intent.putExtra("marryId", marryId);
			activity.sendBroadcast(intent);
		}
		return null;
	}
}
