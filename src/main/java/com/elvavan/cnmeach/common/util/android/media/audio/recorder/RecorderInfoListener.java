package com.elvavan.cnmeach.common.util.android.media.audio.recorder;

import android.media.MediaRecorder;

/**
 * Reaching the maximum duration finishes the recording: the listener is told, then it stops.
 */
class RecorderInfoListener implements MediaRecorder.OnInfoListener {
	final ALAudioRecorder owner;

	RecorderInfoListener(ALAudioRecorder recorder) {
		owner = recorder;
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			if (owner.listener != null) {
				owner.listener.onRecordFinish();
			}
			owner.stopRecordingAndNotify();
		}
	}
}
