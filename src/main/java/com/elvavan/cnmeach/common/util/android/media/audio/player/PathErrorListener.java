/*
 * On a playback error for a file-path source, releases the owner's player and reports
 * onMusicError. Returning false tells MediaPlayer that the error was not handled.
 */
package com.elvavan.cnmeach.common.util.android.media.audio.player;

import android.media.MediaPlayer;

class PathErrorListener implements MediaPlayer.OnErrorListener {
	final ALMusicPlayer owner;

	PathErrorListener(ALMusicPlayer musicPlayer) {
		owner = musicPlayer;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		owner.releasePlayer();
		if (owner.callback != null) {
			owner.callback.onMusicError();
		}
		return false;
	}
}
