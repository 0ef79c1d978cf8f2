/*
 * Polls the recorder's peak amplitude for its callback and reposts itself every 250 ms until
 * AudioRecorder removes it.
 */
package com.talrera.lib.media.recorder;

class AmplitudeUpdater implements Runnable {

	AmplitudeUpdater(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	final AudioRecorder recorder;

	@Override
	public void run() {
		if (recorder.callback != null && recorder.mediaRecorder != null)
			recorder.callback.onAmplitude(recorder.mediaRecorder.getMaxAmplitude());
		recorder.handler.postDelayed(this, 250L);
	}

}
