/*
 * Plays a notification sound, vibrates, or both, according to a SystemSettingsState.
 * notifyWithRingtone plays the raw resource it is given, while notifyState plays soundResId. Every
 * playback stores a new MediaPlayer in the shared mediaPlayer field, and completion or error calls
 * stopRingtone, which stops, resets, releases and clears it. The singleton keeps the context from
 * the first getInstance call and ignores contexts passed later.
 */
package com.elvavan.cnmeach.common.util.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Vibrator;

public class RingAndVibratorController {

	private static RingAndVibratorController instance;
	private Context context;
	private Vibrator vibrator;
	MediaPlayer mediaPlayer = null;
	private final String tag = "RingAndVibratorController";
	private int soundResId = 0;

	/**
	 * The vibrator service is looked up once and reused for every vibration.
	 */
	public RingAndVibratorController(Context context) {
		this.context = context;
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static RingAndVibratorController getInstance(Context context) {
		if (null == instance)
			instance = new RingAndVibratorController(context);
		return instance;
	}

	private void playRingtone() {
		// MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
		// plays.
		mediaPlayer = MediaPlayer.create(context, soundResId);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					stopRingtone();
				}
			});
			mediaPlayer.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					stopRingtone();
					// Returning false makes the player also call the completion listener, so
					// stopRingtone can run twice; the second call finds mediaPlayer null and does
					// nothing.
					return false;
				}
			});
			mediaPlayer.start();
		}

	}

	private void playRingtoneResource(int rawRes) {
		mediaPlayer = MediaPlayer.create(context, rawRes);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					stopRingtone();
				}
			});
			mediaPlayer.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					stopRingtone();
					return false;
				}
			});
			mediaPlayer.start();
		}

	}

	private void vibrate() {
		// Values alternate off and on durations in milliseconds, starting off, so one run takes
		// about 800 ms in total.
		long[] pattern = { 300, 100, 300, 100 }; // 停止 开启 停止 开启

		// A repeat index of -1 plays the pattern once.
		vibrator.vibrate(pattern, -1);
	}

	public void notifyWithRingtone(
			SystemNotificationEnvConfig.SystemSettingsState ss, int rawRes) {
		switch (ss) {
		case SOUND_ONLY:
			playRingtoneResource(rawRes);
			break;
		case VIBRATION_ONLY:
			vibrate();
			break;
		case SOUND_AND_VIBRATION_ALL_ON:
			playRingtoneResource(rawRes);
			vibrate();
			break;
		// Any other state neither plays nor vibrates.
		default:

			break;
		}
	}

	public void notifyState(SystemNotificationEnvConfig.SystemSettingsState ss) {
		switch (ss) {
		case SOUND_ONLY:
			playRingtone();
			break;
		case VIBRATION_ONLY:
			vibrate();
			break;
		case SOUND_AND_VIBRATION_ALL_ON:
			playRingtone();
			vibrate();
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when no player exists. An IllegalStateException is printed and swallowed, and
	 * if it is thrown before the field is cleared, mediaPlayer keeps its old value.
	 */
	public void stopRingtone() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
