/*
 * Loads one page of messages for the activity off the UI thread. doInBackground picks the database
 * query by msgType (111, 222, otherwise system messages) starting at msgOffset, then advances the
 * offset by the row count and appends the rows to allMessages. onPostExecute prepends the page to
 * messageList, refreshes the adapter, and clears the loading, isLoadingMore and pull-to-refresh
 * state.
 */
package com.elvavan.cnmeach.module.notice;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

import net.dalrira.Message;

class LoadMessagesTask extends AsyncTask<String, String, ArrayList<Message>> {

	final OfflineMsgActivity activity;

	LoadMessagesTask(OfflineMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<Message> doInBackground(String... params) {
		ArrayList<Message> messages = new ArrayList<Message>();

		if (activity.msgType == 111) {
			messages = App.dbUtil.getActivityMsgList(activity.msgOffset);
		} else if (activity.msgType == 222) {
			messages = App.dbUtil.getReadingMsgList(activity.msgOffset);
		} else {
			messages = App.dbUtil.getSystemMsgList(activity.msgOffset);
		}
		activity.msgOffset += messages.size();
		activity.allMessages.addAll(messages);
		return messages;
	}

	@Override
	protected void onPostExecute(ArrayList<Message> messages) {
		super.onPostExecute(messages);
		if (messages != null && messages.size() > 0) {
			// Inserting at index 0 places the newly loaded page above the rows already shown.
			activity.messageList.addAll(0, messages);
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			// A page shorter than 20 rows is taken as the last one; for example, 12 rows marks no
			// more data, while exactly 20 leaves paging open.
			if (messages.size() < 20) {
				activity.setNoMoreData();
			}
		} else {
			activity.setNoMoreData();
		}
		activity.hideLoading();
		activity.isLoadingMore = false;
		activity.refreshView.onRefreshComplete();
	}
}
