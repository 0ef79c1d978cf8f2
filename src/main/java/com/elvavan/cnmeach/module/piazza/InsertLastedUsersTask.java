/*
 * Saves the addedUsers list of the receiver's NewPlazaAudioRecordActivity through
 * App.dbUtil.insertLastedUsers in doInBackground, then returns null.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class InsertLastedUsersTask extends AsyncTask<String, String, String> {
	private PlazaAudioRecordReceiver receiver;

	InsertLastedUsersTask(PlazaAudioRecordReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	protected String doInBackground(String... params) {
		App.dbUtil.insertLastedUsers(receiver.activity.addedUsers);
		return null;
	}
}
