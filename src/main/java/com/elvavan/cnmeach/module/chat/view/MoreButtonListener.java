package com.elvavan.cnmeach.module.chat.view;

import android.view.View;

/**
 * The "more" footer of the conversation list: loads the next page of conversations.
 */
class MoreButtonListener implements View.OnClickListener {
	final ChatListView view;

	MoreButtonListener(ChatListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.myoffset = view.records.size();
		view.refreshAdapter(false);
	}
}
