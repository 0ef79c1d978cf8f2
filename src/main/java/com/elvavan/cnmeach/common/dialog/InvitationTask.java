/*
 * Sends the invitation request broadcast for the owning MarryDialog's marriage id from the task's
 * background step. The string parameters are ignored and the result is null.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class InvitationTask extends AsyncTask<String, String, String> {
	final MarryDialog owner;

	InvitationTask(MarryDialog owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(String... params) {
		Intent intent = new Intent(Events.ACTION_REQUEST_GET_INVICATION);
		intent.putExtra("marryId", owner.marryInfo.getMarryId());
		owner.context.sendBroadcast(intent);
		return null;
	}
}
