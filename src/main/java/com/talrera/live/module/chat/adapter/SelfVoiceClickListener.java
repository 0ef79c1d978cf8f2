/*
 * Plays the user's own voice message on click, following the same flow as the received-message
 * listener. It reports isPlaying true and notifies the host before resolving the clip path.
 */
package com.talrera.live.module.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import com.talrera.live.xmpp.packet.Body;
import com.talrera.live.xmpp.packet.Message;

class SelfVoiceClickListener implements View.OnClickListener {
	private final ChatAdapter chatAdapter;
	private final Message message;
	private final Body body;

	SelfVoiceClickListener(ChatAdapter chatAdapter, Message message,Body body) {
		this.chatAdapter = chatAdapter;
		this.message = message;
		this.body=body;
	}

	@Override
	public void onClick(View v) {
		this.chatAdapter.listener.onVoiceClick(true, this.message);
		// body must be non-null whenever the temp path is empty, since its message field then
		// supplies the path.
		String voicePath = TextUtils.isEmpty(this.message.getTempPath()) ? body.getMessage() : this.message
				.getTempPath();
		this.chatAdapter.player.setCallback(this.chatAdapter.new PlaybackCallback(this.message));
		this.chatAdapter.player.play(voicePath);
	}
}
