/*
 * After a playback error on the URI-built player, releases it and reports onError; returning false
 * tells MediaPlayer the error was not handled here.
 */
package com.talrera.live.utils.media.player;

import android.media.MediaPlayer;

class UriErrorListener implements
		MediaPlayer.OnErrorListener {
	final ALMusicPlayer player;

	UriErrorListener(ALMusicPlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		player.releasePlayer();
		
		if (player.callback != null) {
			player.callback.onError();
		}
		
		return false;
	}
}
