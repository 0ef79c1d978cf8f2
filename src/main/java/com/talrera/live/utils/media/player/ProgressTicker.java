/*
 * Reports elapsedSeconds to the callback, steps it down in countdown mode or up otherwise, and
 * reposts itself every second until removeCallbacks stops it.
 */
package com.talrera.live.utils.media.player;

class ProgressTicker implements Runnable {
	final ALMusicPlayer player;

	ProgressTicker(ALMusicPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (player.callback != null && player.mediaPlayer != null) {
			player.callback.onProgress(player.elapsedSeconds);

			if (player.countDown) {
				player.elapsedSeconds--;
			} else {
				player.elapsedSeconds++;
			}
		}

		player.handler.postDelayed(this, 1000L);
	}
}
