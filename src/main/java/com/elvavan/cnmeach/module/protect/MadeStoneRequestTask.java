/*
 * Builds a request for making a stone from the owning activity's current level and jid and
 * broadcasts it off the UI thread; the params are not read and the shown method returns null.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class MadeStoneRequestTask extends AsyncTask<String, Integer, String> {
	final ProtectInfoActivity activity;

	MadeStoneRequestTask(ProtectInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return sendMadeStoneRequest(params);
	}

	protected String sendMadeStoneRequest(String... params) {
		Intent intent = new Intent(Events.ACTION_REQUEST_MADE_SINCERITY_STONE);
		intent.putExtra("level", activity.level);
		intent.putExtra("jid", activity.jid);
		activity.sendBroadcast(intent);
		return null;
	}
}
