package com.elvavan.cnmeach.module.animation;

import android.media.MediaPlayer;

/**
 * The gift sound ended: its player is released (like PlayerErrorListener on an error).
 */
class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final AnimationActivity activity;

	SoundCompletionListener(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}
}
