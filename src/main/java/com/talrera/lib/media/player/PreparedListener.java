package com.talrera.lib.media.player;

import android.media.MediaPlayer;

/**
 * Starts playback once the source is prepared.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicPlayer player;

	PreparedListener(MusicPlayer player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.isPreparing = false;
		player.startPlayback();
	}
}
