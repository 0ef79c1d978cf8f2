package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

/**
 * Asks for one protection (protected user and protector); the answer comes as
 * NOTIFY_UI_REQUEST_GET_PROTECT_INFO_RESULT.
 */
class ProtectInfoTask extends AsyncTask<String, String, String> {
	final ProtectInfoActivity activity;
	final String jid;
	final String protector;

	ProtectInfoTask(ProtectInfoActivity activity, String jid, String protector) {
		this.activity = activity;
		this.jid = jid;
		this.protector = protector;
	}

	@Override
	protected String doInBackground(String... params) {
		Intent intent = new Intent(Events.ACTION_REQUEST_GET_PROTECT_INFO);
		intent.putExtra("jid", jid);
		intent.putExtra("protector", protector);
		activity.sendBroadcast(intent);
		return null;
	}
}
