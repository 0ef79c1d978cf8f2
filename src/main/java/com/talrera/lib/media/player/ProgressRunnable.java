package com.talrera.lib.media.player;

/**
 * Reports playback progress once a second: counts down from the duration when a countdown was
 * asked for, up otherwise.
 */
class ProgressRunnable implements Runnable {
	final MusicPlayer player;

	ProgressRunnable(MusicPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (player.callback != null && player.mediaPlayer != null) {
			player.callback.onProgress(player.elapsedSeconds);
			if (player.countDownRequest) {
				player.elapsedSeconds--;
			} else {
				player.elapsedSeconds++;
			}
		}
		player.handler.postDelayed(this, 1000L);
	}
}
