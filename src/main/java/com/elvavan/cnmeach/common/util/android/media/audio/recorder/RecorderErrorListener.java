package com.elvavan.cnmeach.common.util.android.media.audio.recorder;

import android.media.MediaRecorder;

/**
 * A recorder failure stops the recording and is reported as an unknown error.
 */
class RecorderErrorListener implements MediaRecorder.OnErrorListener {
	final ALAudioRecorder owner;

	RecorderErrorListener(ALAudioRecorder recorder) {
		owner = recorder;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		AudioRecordCallback listener = owner.listener;
		owner.stopRecordingAndNotify();
		if (listener != null) {
			listener.onRecordError(ALAudioRecorder.ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_UNKONW);
		}
	}
}
