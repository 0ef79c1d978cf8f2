/*
 * Records microphone audio to an AMR file in a given directory and reports elapsed seconds, stops
 * and error codes through AudioRecordCallback. startRecording prepares a MediaRecorder when
 * needed, starts it and posts two repeating handler tasks: an elapsed-time tick every second and a
 * level task every 250 ms. Stopping or releasing stops and frees the recorder and removes both
 * tasks. If external storage is missing or prepare fails, the recorder stays null and an error
 * code is reported instead of recording.
 */
package com.elvavan.cnmeach.common.util.android.media.audio.recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.StorageUtil;
import com.elvavan.cnmeach.common.util.android.FileUtils;

import java.io.File;

public class ALAudioRecorder {

	private final int timerIntervalMs = 1000;
	private final int levelIntervalMs = 250;
	private final int unsetValue = -1;

	private final int audioSource = MediaRecorder.AudioSource.MIC;
	/**
	 * -1 (unsetValue) means no duration limit. Any other value is passed to setMaxDuration in
	 * milliseconds.
	 */
	private int maxDuration = unsetValue;
	private final String filePrefix = "audio_";
	private final String fileExtension = ".amr";

	private Context context;

	private String directory;
	private String fileName;
	private boolean recording;

	MediaRecorder recorder;
	Handler handler;
	int elapsedSeconds;
	AudioRecordCallback listener;

	private String outputFilePath;

	public static enum ALAudioRecordErroCode {
		AL_AUDIO_RECORD_TYPE_ERROR_INIT_RECORDER_FAIL, AL_AUDIO_RECORD_TYPE_ERROR_NO_EXTENAL_STORAGE, AL_AUDIO_RECORD_TYPE_ERROR_UNKONW
	}

	public ALAudioRecorder(Context context, String directory, String fileName, int maxDuration, AudioRecordCallback listener) {
		this.directory = directory;
		this.fileName = fileName;
		this.context = context;
		this.handler = new Handler();
		this.listener = listener;
		this.maxDuration = maxDuration;
	}

	private void prepareRecorder() {
	    if (!StorageUtil.isExternalStorageMounted()) {
            if (listener != null) {
                listener.onRecordError(ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_NO_EXTENAL_STORAGE);
            }
        }else {
            recorder = new MediaRecorder();
            // MediaRecorder needs the audio source set before the output format and the encoder
            // set after it. The output file and prepare come last.
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            if (maxDuration != -1) {
                recorder.setMaxDuration(maxDuration);
            }

            File outputDirectory = new File(directory);
            if (!FileUtils.isPathExists(directory)) {
                outputDirectory.mkdirs();
            }

            // A generated name is stored back in the field, so every later preparation reuses the
            // same audio_<millis>.amr name and writes to the same file.
            if (TextUtils.isEmpty(fileName)) {
                fileName = filePrefix + System.currentTimeMillis() + fileExtension;
            }
            final File outputFile = new File(outputDirectory, fileName);

            outputFile.deleteOnExit();
            outputFilePath = outputFile.getAbsolutePath();
            recorder.setOutputFile(outputFile.getAbsolutePath());

            recorder.setOnErrorListener(new RecorderErrorListener(this));
            recorder.setOnInfoListener(new RecorderInfoListener(this));

            try {
                recorder.prepare();
            } catch (final Exception error) {
                recorder.release();
                recorder = null;
                if (null != listener) {
                    listener.onRecordError(ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_INIT_RECORDER_FAIL);
                }
            }
        }
	}

	public void startRecording() {
		beginRecording();
	}

	public void stopRecording() {
		stopRecordingAndNotify();
	}

	/**
	 * Unlike stopRecording, this clears the listener. No onRecordStopped is sent, and a recorder
	 * started later reports nothing.
	 */
	public void release() {
		recording = false;

		if (null != recorder) {
			// stop throws when no audio has been captured yet; the recorder is released all the
			// same.
			try {
				recorder.stop();
			} catch (final RuntimeException error) {
			}
			recorder.release();
			recorder = null;
		}

		handler.removeCallbacks(timerTask);
		handler.removeCallbacks(levelTask);
		listener = null;
	}

	public String getOutputPath() {
		return outputFilePath;
	}

	public boolean isRecording() {
		return recording;
	}

	private void beginRecording() {
		if (!recording) {
			if (recorder == null) {
				prepareRecorder();
			}

			if (null != recorder) {
				recording = true;
				recorder.start();
				handler.removeCallbacks(timerTask);
				handler.removeCallbacks(levelTask);
				// Counting starts at 1 and the first tick is posted one second later, so the
				// listener's first report is 1 after one second of recording.
				elapsedSeconds = 1;
				handler.postDelayed(timerTask, timerIntervalMs);
				handler.postDelayed(levelTask, levelIntervalMs);
			}
		}
	}

	/**
	 * Stop failures are printed and ignored, so the recorder is still released, both tasks are
	 * removed and onRecordStopped is sent. Does nothing when no recorder exists.
	 */
	final void stopRecordingAndNotify() {
		if (null != recorder) {
			recording = false;
			try {
				if (null != recorder) {
					recorder.stop();
				}
			} catch (final Throwable error) {
				error.printStackTrace();
			}
			recorder.release();
			recorder = null;
			handler.removeCallbacks(timerTask);
			handler.removeCallbacks(levelTask);
			if (null != listener) {
				listener.onRecordStopped();
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so both tasks exist from construction
	 * even though they are declared last.
	 */
	private Runnable timerTask = new ElapsedTimeTask(this);
	private Runnable levelTask = new LevelTask(this);

}
