package com.elvavan.cnmeach.common.util.android.media.audio.recorder;

/**
 * Events of an ALAudioRecorder: started, each second, the input level (raw amplitude), stopped,
 * finished at the maximum length, failed.
 */
public interface AudioRecordCallback {
	void onRecordStart();

	void onRecordTimeChanged(int seconds);

	void onVolumeChanged(int amplitude);

	void onRecordStopped();

	void onRecordFinish();

	void onRecordError(ALAudioRecorder.ALAudioRecordErroCode code);
}
