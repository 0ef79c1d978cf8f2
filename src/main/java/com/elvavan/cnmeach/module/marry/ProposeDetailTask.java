/*
 * On an AsyncTask worker thread, asks for proposal details by broadcasting
 * ACTION_REQUEST_PROPOSE_DETAIL with the activity's jid as "jid" and its otherJid as "marJid". The
 * task returns null as its result.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class ProposeDetailTask extends AsyncTask<String, Integer, String> {
	final MarryActivity activity;

	ProposeDetailTask(MarryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... args) {
		return requestProposeDetail(args);
	}

	protected String requestProposeDetail(String... args) {
		Intent intent = new Intent(Events.ACTION_REQUEST_PROPOSE_DETAIL);
		intent.putExtra("jid", activity.jid);
		intent.putExtra("marJid", activity.otherJid);
		activity.sendBroadcast(intent);
		return null;
	}
}
