package com.elvavan.cnmeach.newpack.util.audio.aac.recorder;

/**
 * Ticks once a second while recording: reports the seconds recorded (recordingPhase) and stops
 * the recorder once maxDuration seconds are reached (-1: no limit).
 */
class MaxDurationStopper implements Runnable {
	final AdtsMixRecoder recorder;

	MaxDurationStopper(AdtsMixRecoder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void run() {
		if (!recorder.isWorking()) {
			return;
		}
		if (recorder.callback != null) {
			recorder.callback.onRecordTimeChanged(recorder.recordingPhase);
		}
		if (recorder.maxDuration != -1 && recorder.recordingPhase >= recorder.maxDuration) {
			recorder.stopWorking();
			return;
		}
		recorder.recordingPhase++;
		recorder.handler.postDelayed(this, 1000);
	}
}
