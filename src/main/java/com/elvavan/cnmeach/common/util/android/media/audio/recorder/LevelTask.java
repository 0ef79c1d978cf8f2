package com.elvavan.cnmeach.common.util.android.media.audio.recorder;

/**
 * Reports the input level (raw amplitude) four times a second while the recorder exists.
 */
class LevelTask implements Runnable {
	final ALAudioRecorder owner;

	LevelTask(ALAudioRecorder recorder) {
		owner = recorder;
	}

	@Override
	public void run() {
		if (owner.listener != null && owner.recorder != null) {
			owner.listener.onVolumeChanged(owner.recorder.getMaxAmplitude());
		}
		owner.handler.postDelayed(this, 250L);
	}
}
