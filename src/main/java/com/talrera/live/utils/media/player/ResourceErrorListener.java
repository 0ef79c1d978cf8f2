/*
 * After a playback error on the raw-resource player, releases it and reports onError; returning
 * false tells MediaPlayer the error was not handled here.
 */
package com.talrera.live.utils.media.player;

import android.media.MediaPlayer;

class ResourceErrorListener implements MediaPlayer.OnErrorListener {
	final ALMusicPlayer player;

	ResourceErrorListener(ALMusicPlayer player) {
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
