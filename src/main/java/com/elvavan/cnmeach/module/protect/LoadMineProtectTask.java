package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

/**
 * Asks for the users the current user protects; the list comes as
 * NOTIFY_UI_REQUEST_GET_MY_PROTECT_USER_LIST_RESULT.
 */
class LoadMineProtectTask extends AsyncTask<String, String, String> {
	final MyProtectActivity activity;

	LoadMineProtectTask(MyProtectActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_MY_PROTECT_USER_LIST));
		return null;
	}
}
