package com.talrera.lib.media.recorder;

import android.media.MediaRecorder;

/**
 * Finishes the recording when it reaches its maximum duration.
 */
class RecorderInfoListener implements MediaRecorder.OnInfoListener {
	final AudioRecorder recorder;

	RecorderInfoListener(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			recorder.stopRecording();
		}
	}
}
