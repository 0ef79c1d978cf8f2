package com.elvavan.cnmeach.module.chat;

import android.view.View;

/**
 * Any click sends message ACTION_SEND_GIFT to the chat utility's handler; the view is ignored.
 */
class HandlerMessageClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		adapter.chatMsgUtil.handler.sendEmptyMessage(ChatMain.ACTION_SEND_GIFT);
	}

	final ChatAdapter adapter;

	HandlerMessageClickListener2(ChatAdapter chatAdapter) {
		adapter = chatAdapter;
	}
}
