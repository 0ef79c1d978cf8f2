/*
 * Does the work of play(Uri) on its own thread: releases the old player, records the URI as the
 * source, builds it with MediaPlayer.create and starts tracking.
 */
package com.talrera.live.utils.media.player;

import android.net.Uri;

class UriPlayTask implements Runnable {
	final ALMusicPlayer player;
	final Uri uri;

	UriPlayTask(ALMusicPlayer player, Uri uri) {
		this.player = player;
		this.uri = uri;
	}

	@Override
	public void run() {
		player.releasePlayer();
		player.uri = uri;
		player.sourceType = ALMusicPlayer.MusicSourceType.AL_MUSIC_TYPE_URI;

		player.build(player.context, uri, null);
		player.startTracking();
	}
}
