package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

/**
 * Asks for the protectors of a user; the list comes as NOTIFY_UI_REQUEST_GET_PROTECTOR_LIST_RESULT.
 */
class LoadProtectorsTask extends AsyncTask<String, String, String> {
	final MyProtectActivity activity;
	final String jid;

	LoadProtectorsTask(MyProtectActivity activity, String jid) {
		this.activity = activity;
		this.jid = jid;
	}

	@Override
	protected String doInBackground(String... params) {
		Intent intent = new Intent(Events.ACTION_REQUEST_GET_PROTECTOR_LIST);
		intent.putExtra("jid", jid);
		activity.sendBroadcast(intent);
		return null;
	}
}
