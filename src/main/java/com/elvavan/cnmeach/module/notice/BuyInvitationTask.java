/*
 * Sends a buy-invitation broadcast from doInBackground, carrying the activity's current marry id
 * and this task's invitation id. Nothing is sent when the marry id is empty or the invitation id
 * is 0, and the task always returns null.
 */
package com.elvavan.cnmeach.module.notice;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class BuyInvitationTask extends AsyncTask<String, String, String> {
	final int invitationId;
	final  OfflineMsgActivity activity;
	BuyInvitationTask(OfflineMsgActivity activity,int invitationId) {
		this.activity = activity;
		this.invitationId = invitationId;
	}

	@Override
	protected String doInBackground(String... params) {

		final Intent intent = new Intent(Events.ACTION_REQUEST_BUY_INVITATION);

		// currentMarryId is read when the task runs, not when it is built, so it holds whatever
		// value the handler last stored on the activity.
		if (!StringUtil.isEmpty(activity.currentMarryId) && invitationId != 0) {
			intent.putExtra("marryId", activity.currentMarryId);
			intent.putExtra("invitationid", invitationId);

			activity.sendBroadcast(intent);
		}
		return null;
	}
}
