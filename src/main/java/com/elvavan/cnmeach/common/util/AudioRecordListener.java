package com.elvavan.cnmeach.common.util;

import android.media.MediaPlayer;

/**
 * Receiver of a VideoRecorder's events.
 */
public interface AudioRecordListener {
	/** The voice clip finished playing (the player may be null). */
	void onPlaybackComplete(MediaPlayer player);
}
