package com.elvavan.cnmeach.common.util.android.media.audio.player;

import android.media.MediaPlayer;

/**
 * The file is ready: the player is no longer preparing, so a start may proceed.
 */
class PathPreparedListener implements MediaPlayer.OnPreparedListener {
	final ALMusicPlayer owner;

	PathPreparedListener(ALMusicPlayer musicPlayer) {
		owner = musicPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		owner.isPreparing = false;
	}
}
