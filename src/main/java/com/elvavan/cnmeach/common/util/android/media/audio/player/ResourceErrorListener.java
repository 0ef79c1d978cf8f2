/*
 * On a playback error for a raw-resource source, releases the owner's player and reports
 * onMusicError. Returning false tells MediaPlayer that the error was not handled.
 */
package com.elvavan.cnmeach.common.util.android.media.audio.player;

import android.media.MediaPlayer;

class ResourceErrorListener implements MediaPlayer.OnErrorListener {
	final ALMusicPlayer owner;

	ResourceErrorListener(ALMusicPlayer musicPlayer) {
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
