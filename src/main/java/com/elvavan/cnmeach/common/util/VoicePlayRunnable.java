package com.elvavan.cnmeach.common.util;

import net.dalrira.Message;

/**
 * Redraws the chat rows once a voice message starts or stops, so its play mark follows.
 */
class VoicePlayRunnable implements Runnable {
	final ChatMsgUtil util;
	final Message message;

	VoicePlayRunnable(ChatMsgUtil util, Message message) {
		this.util = util;
		this.message = message;
	}

	@Override
	public void run() {
		util.chatAdapte.notifyDataSetChanged();
	}
}
