/*
 * One-second tick for ALAudioRecorder: reports elapsed seconds while a listener and a recorder
 * exist, always increments the count, and reposts itself until it is removed from the handler.
 */
package com.elvavan.cnmeach.common.util.android.media.audio.recorder;

class ElapsedTimeTask implements Runnable {
	final ALAudioRecorder owner;

	ElapsedTimeTask(ALAudioRecorder recorder) {
		owner = recorder;
	}

	@Override
	public void run() {
		if ((null != owner.listener) && (null != owner.recorder)) {
			owner.listener.onRecordTimeChanged(owner.elapsedSeconds);
		}

		owner.elapsedSeconds++;
		owner.handler.postDelayed(this, 1000L);
	}
}
