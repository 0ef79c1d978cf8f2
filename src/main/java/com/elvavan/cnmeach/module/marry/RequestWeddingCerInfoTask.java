/*
 * Asks for the wedding certificate info by broadcasting Events.ACTION_REQUEST_WEDDING_CER_INFO
 * with the other party's jid. The broadcast is sent from android.os.AsyncTask's background thread,
 * and the task returns no result.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class RequestWeddingCerInfoTask extends AsyncTask<String, String, String> {
	final WeddingCerArrangeActivity activity;

	RequestWeddingCerInfoTask(WeddingCerArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_CER_INFO);
		intent.putExtra("jid", activity.otherJid);
		activity.sendBroadcast(intent);
		return null;
	}
}
