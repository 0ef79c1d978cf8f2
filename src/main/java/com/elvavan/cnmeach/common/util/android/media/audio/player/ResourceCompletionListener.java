package com.elvavan.cnmeach.common.util.android.media.audio.player;

import android.media.MediaPlayer;

/**
 * For a non-looping track, completion releases the player and reports a stop.
 */
class ResourceCompletionListener implements MediaPlayer.OnCompletionListener {
	final ALMusicPlayer owner;

	ResourceCompletionListener(ALMusicPlayer musicPlayer) {
		owner = musicPlayer;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (!owner.looping) {
			owner.releasePlayer();
			if (owner.callback != null) {
				owner.callback.onMusicStop();
			}
		}
	}
}
