package com.elvavan.cnmeach.module.chat;

import android.view.View;

/**
 * The tag must be a String, or the cast fails; a null tag throws on contains. A matching URL
 * currently does nothing.
 */
class ChatBarClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		String data = (String) v.getTag();
		if (data.contains("/chatbar/index/")) {
		}
	}

	final ChatAdapter adapter;

	ChatBarClickListener2(ChatAdapter chatAdapter) {
		adapter = chatAdapter;
	}
}
