/*
 * Handles a tap on a voice message. It reads the Message from the view tag and resets the
 * adapter's three unread indexes. If processingWhetherDownload returns true, it stops there.
 * Otherwise it stops other audio and toggles playback for this row.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.common.util.ChatMsgUtil;

import net.dalrira.Message;

class VoiceMessageClickListener implements View.OnClickListener {

	/*****
	 * 声音UI交互
	 */
	@Override
	public void onClick(View vi) {
		Message msg = (Message) vi.getTag();
		adapter.currentNoReadIndex = 0;
		adapter.currentNoViewIndex = 0;
		adapter.currentUnReadIndex = 0;
		adapter.clickOrientation(msg);
		if (adapter.processingWhetherDownload(msg, holder)) {
			return;
		}
		// currentVoiceMsg still holds the previous message here, because it is only updated after
		// voicePlayAndStop, so only a different message stops the audio first.
		if (!msg.equals(adapter.chatMsgUtil.currentVoiceMsg)) {
			adapter.chatMsgUtil.stopAudio();
		}
		adapter.voicePlayAndStop(msg, holder);
		adapter.chatMsgUtil.currentVoiceMsg = msg;
	}

	final ChatAdapter adapter;
	final ChatMsgUtil.ViewHolder holder;

	VoiceMessageClickListener(ChatAdapter chatAdapter,
			ChatMsgUtil.ViewHolder viewHolder) {
		adapter = chatAdapter;
		holder = viewHolder;
	}
}
