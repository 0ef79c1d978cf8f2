package com.elvavan.cnmeach.common.util;

import android.content.Context;

import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;

import java.io.File;

/**
 * One voice recording into a folder (an empty name gives a time-stamped file), at most
 * maxDuration milliseconds long, reported to a callback.
 */
public class NewALAudioRecorderTask {
	private final Context context;
	private final int maxDuration;
	private final String directory;
	private final String fileName;
	private ALAudioRecorder recorder;

	public NewALAudioRecorderTask(Context context, int maxDuration, String directory, String fileName) {
		this.context = context;
		this.maxDuration = maxDuration;
		this.directory = directory;
		this.fileName = fileName;
	}

	public void start(AudioRecordCallback callback) {
		recorder = new ALAudioRecorder(context, directory, fileName, maxDuration, callback);
		recorder.startRecording();
		callback.onRecordStart();
	}

	public void stop() {
		if (recorder != null) {
			recorder.stopRecording();
		}
	}

	public void release() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	public String getOutPutPath() {
		return recorder == null ? null : recorder.getOutputPath();
	}

	public File getOutPutFile() {
		String path = getOutPutPath();
		return path == null ? null : new File(path);
	}
}
