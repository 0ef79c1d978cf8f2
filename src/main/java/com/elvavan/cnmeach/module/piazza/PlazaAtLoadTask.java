/*
 * Loads one page of "plaza" message records for PlazaAtActivity. The database read and the offset
 * update happen in doInBackground, then onPostExecute puts the page at the top of the shown list
 * and tells the activity and the pull-to-refresh view that loading has ended.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

import net.dalrira.Message;

class PlazaAtLoadTask extends AsyncTask<String, String, ArrayList<Message>> {

	private PlazaAtActivity activity;

	PlazaAtLoadTask(PlazaAtActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<Message> doInBackground(String... params) {
		ArrayList<Message> list = App.dbUtil.loadMessageRecord("plaza", activity.messageOffset);
		// Advancing by the rows read makes the next load continue after this page, e.g. offset 0
		// plus 20 rows gives 20.
		activity.messageOffset += list.size();
		activity.loadedMessages.addAll(list);
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList<Message> result) {
		super.onPostExecute(result);

		if (result != null) {
			if (result.size() > 0) {
				activity.messageList.addAll(0, result);
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
				if (result.size() < 20) {

				}
			}
		}
		// Runs even for an empty page, so the refresh indicator is always stopped.
		activity.onLoadFinished();
		activity.pullToRefreshView.onRefreshComplete();
	}
}
