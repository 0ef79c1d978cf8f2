/*
 * Fetches the vibrator and audio manager system services from the given context at construction
 * and keeps them in fields along with that context; the media player and playbackState start
 * empty.
 */
package com.talrera.live.utils.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

/**
 * 多媒体辅助类
 */
public class MediaHelper {

	// 振动器
	private Vibrator vibrator;

	// 音频播放器对象
	private MediaPlayer mediaPlayer = null;

	// 上下文
	private Context context;

	private int playbackState = 0;

	private AudioManager audioManager = null;

	public MediaHelper(Context context) {
		this.context = context;
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

}
