package com.elvavan.cnmeach.module.chat;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

/**
 * Asks for the marriage status of one id by broadcasting a request and returns no result.
 */
class MarryStatusTask extends AsyncTask<String, String, String> {
	final ChatServicesMenu controller;
	final String marryId;

	MarryStatusTask(ChatServicesMenu controller, String marryId) {
		this.controller = controller;
		this.marryId = marryId;
	}
	/**
	 * The system calls this to perform work in a worker thread and delivers it
	 * the parameters given to AsyncTask.execute()
	 */
	@Override
	protected String doInBackground(String... urls) {
		// Only sends the broadcast; the answer arrives through whatever receiver handles this
		// action.
		Intent intent = new Intent(Events.ACTION_REQUEST_MARRY_STATUS);
		intent.putExtra("marryId", marryId);
		controller.activity.sendBroadcast(intent);
		// The result is always null, so onPostExecute has nothing to use.
		return null;
	}
}
