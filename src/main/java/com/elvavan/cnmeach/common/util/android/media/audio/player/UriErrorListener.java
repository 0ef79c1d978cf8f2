/*
 * On a playback error for a URI source, releases the owner's player and reports onMusicError.
 * Returning false tells MediaPlayer that the error was not handled.
 */
package com.elvavan.cnmeach.common.util.android.media.audio.player;

import android.media.MediaPlayer;

class UriErrorListener implements MediaPlayer.OnErrorListener {
	final ALMusicPlayer owner;

	UriErrorListener(ALMusicPlayer musicPlayer) {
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
