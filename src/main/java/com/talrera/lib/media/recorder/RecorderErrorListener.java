package com.talrera.lib.media.recorder;

import android.media.MediaRecorder;

/**
 * Stops the recording when the platform recorder fails and reports the error.
 */
class RecorderErrorListener implements MediaRecorder.OnErrorListener {
	final AudioRecorder recorder;

	RecorderErrorListener(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		RecorderCallback callback = recorder.callback;
		recorder.stopRecording();
		if (callback != null) {
			callback.onError(AudioRecorder.ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_UNKONW);
		}
	}
}
