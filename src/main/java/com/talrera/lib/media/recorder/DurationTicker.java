package com.talrera.lib.media.recorder;

/**
 * Reports the seconds recorded, once a second, while the recorder runs.
 */
class DurationTicker implements Runnable {
	final AudioRecorder recorder;

	DurationTicker(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void run() {
		if (recorder.callback != null && recorder.mediaRecorder != null) {
			recorder.callback.onTick((int) ((System.currentTimeMillis() - recorder.startTime) / 1000));
		}
		recorder.handler.postDelayed(this, 1000L);
	}
}
