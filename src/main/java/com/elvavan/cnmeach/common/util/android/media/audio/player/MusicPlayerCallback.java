/*
 * Notifications an ALMusicPlayer sends on play, pause, stop, error and each one-second progress
 * tick.
 */
package com.elvavan.cnmeach.common.util.android.media.audio.player;

public interface MusicPlayerCallback {
	public void onMusicPause();

	public void onMusicPlay();

	public void onMusicStop();

	public void onMusicProgressChanged(int progress);

	public void onMusicError();
}
