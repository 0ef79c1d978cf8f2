/*
 * Sends, from a background thread, a broadcast that asks for the status of the one marriage whose
 * id was given at construction. The task returns null, so any status reply has to come through a
 * receiver for that broadcast rather than from the task.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class MarryStatusRequestTask extends AsyncTask<String, String, String> {

    final SelectProposeObjectActivity activity;
    final String marryId;

    MarryStatusRequestTask(SelectProposeObjectActivity activity, String marryId) {
        this.activity = activity;
        this.marryId = marryId;
    }

	@Override
	protected String doInBackground(String... params) {
		Intent marryIntent = new Intent(
				Events.ACTION_REQUEST_MARRY_STATUS);
		marryIntent.putExtra("marryId", marryId);

		activity.sendBroadcast(marryIntent);
		return null;
	}
}
