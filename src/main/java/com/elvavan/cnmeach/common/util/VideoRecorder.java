/*
 * Records microphone audio to an AMR file and plays audio files back. It keeps at most one
 * MediaRecorder and one MediaPlayer, releasing the old one before each new start. startRecording
 * and stopRecording bracket a recording, and getMaxAmplitude can be read between them; playAudio,
 * pauseAudio, startAudio and stopAudo drive playback. Most failures are printed, not thrown.
 */
package com.elvavan.cnmeach.common.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.io.File;
import java.io.IOException;

public class VideoRecorder {
	private MediaRecorder mediaRecorder = null;
	private String tag = "VideoRecorder";
	private long recordStartTime = 0;
	public int State;
	private MediaPlayer mediaPlayer = null;
	private long playStartTime = 0;
	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	private final int stateFour = 4;
	private final int stateFive = 5;
	long lastTime = 0;
	private int mode = 0;
	private String viewId = "";

	/**
	 * Null when the object is built with the no-arg constructor.
	 */
	AudioRecordListener listener;

	public VideoRecorder() {
	}

	public VideoRecorder(AudioRecordListener listener) {
		this.listener = listener;
	}

	/**
	 * A null outputFile means App.AUDIO_PATH, created if absent, with a file name built from
	 * App.myVcard's jid, so each such recording replaces the last one.
	 */
	public void startRecording(File outputFile) throws Exception {
		try {
			if (mediaRecorder != null) {
				mediaRecorder.reset();
				mediaRecorder.release();
				mediaRecorder = null;
			}
			if (mediaRecorder == null) {
				mediaRecorder = new MediaRecorder();
				// Source, then format, then encoder are set, all before setOutputFile and prepare,
				// as MediaRecorder's state order requires.
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

				File output = outputFile;
				if (outputFile == null) {
					String tmpPath = App.AUDIO_PATH;
					File file = new File(tmpPath);
					if (!file.exists()) {
						file.mkdirs();
						Log.v(tag,
								"创建录音文件！" + file.exists());
					}
					output = new File(tmpPath, "videorecorder"
							+ ActivityUtil.stripAtSuffixSafe(App.myVcard.getJid()) + ".amr");
				}
				mediaRecorder.setOutputFile(output.getAbsolutePath());

				// A failed prepare or start is only printed; the error listener and start time are
				// still set.
				try {
					mediaRecorder.prepare();
					mediaRecorder.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				mediaRecorder.setOnErrorListener(new VideoRecorderErrorListener(this));
				recordStartTime = System.currentTimeMillis();
				Log.e(tag, "filepath:" + output.getAbsolutePath());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopRecording() {
		// State is set even when no recorder exists or stop throws.
		State = stateTwo;

		try {
			if (mediaRecorder != null) {
				mediaRecorder.stop();
				mediaRecorder.release();
				mediaRecorder = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stops plaza playback first, then replaces any existing player. A failed setDataSource or
	 * prepare is printed and start is still tried; the outer catch swallows anything after that.
	 */
	public void playAudio(String playingFile) {
		PlazaFragment.stopPlazaAudioPlay();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = new MediaPlayer();
			Log.v(tag, "文件playingFile:" + playingFile);
			try {
				mediaPlayer.setDataSource(playingFile);
				mediaPlayer.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mediaPlayer.setLooping(false);
			mediaPlayer.start();

			playStartTime = System.currentTimeMillis();
			mediaPlayer.setOnCompletionListener(new VideoPlaybackCompletionListener(this));
			mediaPlayer.setOnErrorListener(new VideoPlaybackErrorListener(this));
			// The notice toast depends only on App.isRingModeEnable; playback starts either way.
			if (!App.isRingModeEnable) {
				ToastUtil2.getInstance().showCenterToast(
						App.ctx.getString(R.string.TxtSlientModeNotice));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopAudo() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the player so that startAudio can resume it; stopAudo releases it instead.
	 */
	public void pauseAudio() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void startAudio() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isPlayAudio() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	/**
	 * Returns 0 with no recorder or on failure; otherwise returns MediaRecorder's peak since the
	 * previous call.
	 */
	public int getMaxAmplitude() {
		if (mediaRecorder != null) {
			int val = 0;
			try {
				val = mediaRecorder.getMaxAmplitude();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return val;
		}
		return 0;
	}

	/**
	 * Only stored and returned here.
	 */
	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	public String getViewId() {
		return viewId;
	}
}
