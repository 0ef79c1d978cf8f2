/*
 * Connects ChatListView to ImageLoadTask. doInBackground reloads the chat records from the
 * database. onPostExecute copies them into the adapter with the show flag false, clears the
 * loadingHistory flag that startHistoryLoad set, and updates the more footer.
 */
package com.elvavan.cnmeach.module.chat.view;

import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;

class ChatListRefreshCallback implements ImageLoadCallback {

	final ChatListView chatListView;

	ChatListRefreshCallback(ChatListView chatListView) {
		this.chatListView = chatListView;
	}

	@Override
	public Object doInBackground(Object imageInfo) {
		chatListView.loadRecords();

		return null;
	}

	@Override
	public Object onPostExecute(Object imageInfo) {
		chatListView.adapter.appedList(chatListView.records, false);
		chatListView.adapter.notifyDataSetChanged();
		chatListView.loadingHistory = false;
		chatListView.updateMoreLayoutVisibility();
		return null;
	}

	@Override
	public Object onPreExecute() {
		return null;
	}

	public Object onCancelled() {
		return null;
	}

}
