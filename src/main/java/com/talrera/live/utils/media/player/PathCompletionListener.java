/*
 * When a path-built player finishes with looping off, releases it and reports onCompleted to the
 * callback; with looping on, the player is left untouched.
 */
package com.talrera.live.utils.media.player;

import android.media.MediaPlayer;

class PathCompletionListener implements MediaPlayer.OnCompletionListener {
	final ALMusicPlayer player;

	PathCompletionListener(ALMusicPlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (!player.looping) {
			player.releasePlayer();
			
			if (player.callback != null) {
				player.callback.onCompleted();
			}

		}
		
	}
}
