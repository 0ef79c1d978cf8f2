package com.elvavan.cnmeach.common.util;

import android.media.MediaPlayer;

/**
 * Recorder events of a chat: a finished voice clip is reported to the chat's handler as
 * "playback stopped" (message 3), as a tap that stops it is.
 */
class VideoRecorderListener implements AudioRecordListener {
	final ChatMsgUtil util;

	VideoRecorderListener(ChatMsgUtil util) {
		this.util = util;
	}

	@Override
	public void onPlaybackComplete(MediaPlayer player) {
		if (util.handler != null) {
			util.handler.sendEmptyMessage(3);
		}
	}
}
