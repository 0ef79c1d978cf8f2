/*
 * Reads the tapped view's tag as a String and checks it for the chat bar index path; the tag must
 * be a non-null String.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class ChatBarLinkClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		String data = (String) v.getTag();
		if (data.contains("/chatbar/index/")) {
		}
	}

	final ChatAdapter adapter;

	ChatBarLinkClickListener(ChatAdapter chatAdapter) {
		adapter = chatAdapter;
	}
}
