package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

/**
 * Sends a hug ("neck") or a kiss to the stone's owner; the answer comes as NOTIFY_UI_LOVE_HUG_RESULT.
 */
class StoneActionTask extends AsyncTask<String, String, String> {
	final MadeSincerityStoneActivity activity;
	final String jid;
	final String action;

	StoneActionTask(MadeSincerityStoneActivity activity, String jid, String action) {
		this.activity = activity;
		this.jid = jid;
		this.action = action;
	}

	@Override
	protected String doInBackground(String... params) {
		Intent intent = new Intent(Events.ACTION_REQUEST_LOVE_HUG);
		intent.putExtra("jid", jid);
		intent.putExtra("type", action);
		activity.sendBroadcast(intent);
		return null;
	}
}
