/*
 * One-second tick for ALMusicPlayer: reports the owner's progress while it has a callback and a
 * player, then steps the value.
 */
package com.elvavan.cnmeach.common.util.android.media.audio.player;

class ProgressTask implements Runnable {
	final ALMusicPlayer owner;

	ProgressTask(ALMusicPlayer musicPlayer) {
		owner = musicPlayer;
	}

	@Override
	public void run() {
		if (owner.callback != null && owner.mediaPlayer != null) {
			owner.callback.onMusicProgressChanged(owner.progress);
			// counts down when a countdown was requested, up otherwise
			if (owner.countDown) {
				owner.progress --;
			} else {
				owner.progress ++;
			}
		}
		// Reposts itself in every case, so the chain ends only when the owner removes it from the
		// handler on pause or release.
		owner.handler.postDelayed(this, 1000L);
	}
}
