/*
 * Plays a received voice message when its bubble is clicked. It reports the click to the host with
 * isPlaying false, sets a new PlaybackCallback on the adapter's shared player and then plays the
 * clip.
 */
package com.talrera.live.module.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.xmpp.packet.Body;
import com.talrera.live.xmpp.packet.Message;

class OtherVoiceClickListener implements View.OnClickListener {
	private final ChatAdapter chatAdapter;
	private final Message message;
	private final Body body;

	OtherVoiceClickListener(ChatAdapter chatAdapter, Message message,Body body) {
		this.chatAdapter = chatAdapter;
		this.message = message;
		this.body=body;
	}

	@Override
	public void onClick(View v) {
		LogUtils.jLog().e("temppaht = " + this.message.getTempPath());
		// A non-empty temp path takes precedence over the path carried in the body's message
		// field.
		String voicePath = TextUtils.isEmpty(this.message.getTempPath()) ? body.getMessage() : this.message
				.getTempPath();
		this.chatAdapter.listener.onVoiceClick(false, this.message);
		this.chatAdapter.player.setCallback(this.chatAdapter.new PlaybackCallback(this.message));
		this.chatAdapter.player.play(voicePath);
	}
}
