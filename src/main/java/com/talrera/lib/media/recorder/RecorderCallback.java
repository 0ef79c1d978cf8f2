package com.talrera.lib.media.recorder;

import java.io.File;

/**
 * Events of a recording. The recorder reports through onError, onRecordingFinished, onAmplitude
 * and onTick; each passes the event on under the other name listeners use for it, so a listener
 * overrides whichever name it knows.
 */
public interface RecorderCallback {
	void onRecordStart();

	void onRecordError(AudioRecorder.ALAudioRecordErroCode code);

	default void onError(AudioRecorder.ALAudioRecordErroCode code) {
		onRecordError(code);
	}

	default void onRecordingFinished(File file) {
		onRecordComplete(file);
		onRecordFinished(file);
	}

	default void onRecordComplete(File file) {
	}

	default void onRecordFinished(File file) {
	}

	default void onAmplitude(int amplitude) {
		onAmplitudeChanged(amplitude);
	}

	default void onAmplitudeChanged(int amplitude) {
	}

	/** Seconds recorded so far. */
	default void onTick(int elapsedSeconds) {
		onProgress(elapsedSeconds);
	}

	default void onProgress(int elapsedSeconds) {
	}
}
