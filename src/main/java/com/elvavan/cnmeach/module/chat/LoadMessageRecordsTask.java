package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

import net.dalrira.Message;

/**
 * Loads the next page of "tips" records from the database, starting after the ones already loaded.
 */
class LoadMessageRecordsTask extends AsyncTask<String, String, ArrayList<Message>> {

	final NoticeMsgActivity activity;

	LoadMessageRecordsTask(NoticeMsgActivity activity) {
		this.activity = activity;
	}

	/**
	 * The system calls this to perform work in a worker thread and delivers it
	 * the parameters given to AsyncTask.execute()
	 */
	@Override
	protected ArrayList<Message> doInBackground(String... urls) {
		// loadedCount is the offset, so each run goes on from where the last one stopped.
		ArrayList<Message> messages = App.dbUtil.loadMessageRecord("tips",
				activity.loadedCount);
		// Both the offset and loadedMessages change on the worker thread, before onPostExecute
		// runs.
		activity.loadedCount += messages.size();
		activity.loadedMessages.addAll(messages);
		return messages;
	}

	/**
	 * The system calls this to perform work in the UI thread and delivers the
	 * result from doInBackground()
	 */
	@Override
	protected void onPostExecute(ArrayList<Message> result) {
		super.onPostExecute(result);
		if (result != null && result.size() > 0) {
			// Older records go at the top of the list, above the ones already shown.
			activity.messages.addAll(0, result);
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			if (result.size() < 20) {

			}
		}
		// Always runs, even when nothing was loaded, so the refresh spinner stops every time.
		activity.onHistoryLoaded();
		activity.refreshView.onRefreshComplete();
	}
}
