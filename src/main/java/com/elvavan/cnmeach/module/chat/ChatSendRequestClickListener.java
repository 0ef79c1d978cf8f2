/*
 * Click handler that holds only the controller, through which it reaches chatMain's handler.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Message;
import android.view.View;

/**
 * Passes the tap on to chatMain's handler as message CHANGE_UI_CHAT_MENU_LAYOUT.
 */
class ChatSendRequestClickListener implements View.OnClickListener {

	final ChatServicesMenu controller;

	ChatSendRequestClickListener(ChatServicesMenu controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// obtainMessage takes a message from the pool with this handler as its target, so
		// sendMessage queues it on the handler's thread.
		Message message = controller.chatMain.mHandler.obtainMessage();
		message.what = ChatMain.CHANGE_UI_CHAT_MENU_LAYOUT;
		controller.chatMain.mHandler.sendMessage(message);
	}
}
