package com.elvavan.cnmeach.module.chat.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 1: no conversation yet, the empty prompt shows; 2: there are conversations, the list shows.
 */
class RefreshHandler extends Handler {
	final ChatListView view;

	RefreshHandler(ChatListView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			view.noMessagePrompts.setVisibility(View.VISIBLE);
			view.listView.setVisibility(View.GONE);
		} else if (msg.what == 2) {
			view.noMessagePrompts.setVisibility(View.GONE);
			view.listView.setVisibility(View.VISIBLE);
		}
	}
}
