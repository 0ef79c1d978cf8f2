/*
 * Runnable that, when run, starts the runGamegifView of the chat row view holder it was built
 * with, so the caller can choose when that happens.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.util.ChatMsgUtil;

class GamegifStartTask implements Runnable {

	@Override
	public void run() {
		holder.runGamegifView.start();
	}

	final ChatAdapter adapter;
	final ChatMsgUtil.ViewHolder holder;

	GamegifStartTask(ChatAdapter chatAdapter, ChatMsgUtil.ViewHolder viewHolder) {
		adapter = chatAdapter;
		holder = viewHolder;
	}
}
