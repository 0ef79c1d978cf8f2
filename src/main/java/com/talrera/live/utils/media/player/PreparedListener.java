/*
 * Clears the player's isPreparing flag once MediaPlayer reports it is prepared, so start, pause
 * and isPlaying act on the player again.
 */
package com.talrera.live.utils.media.player;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final ALMusicPlayer player;

	PreparedListener(ALMusicPlayer player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.isPreparing = false;

	}
}
