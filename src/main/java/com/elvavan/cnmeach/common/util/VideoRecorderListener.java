package com.elvavan.cnmeach.common.util;

/**
 * Recorder events of a chat.
 */
class VideoRecorderListener implements AudioRecordListener {
	final ChatMsgUtil util;

	VideoRecorderListener(ChatMsgUtil util) {
		this.util = util;
	}
}
