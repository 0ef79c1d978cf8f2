package com.talrera.lib.media.player;

/**
 * Playback events of a MusicPlayer.
 */
public interface MusicPlayerCallback {
	void onStart();

	void onPause();

	void onComplete();

	void onError();

	/** Seconds played, or left when a countdown was asked for. */
	void onProgress(int seconds);
}
