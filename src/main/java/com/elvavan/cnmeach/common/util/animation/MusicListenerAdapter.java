/*
 * Does nothing on any music player event: every callback, including progress changes and errors,
 * has an empty body, and the class is final, so it cannot be extended.
 */
package com.elvavan.cnmeach.common.util.animation;

import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;

final class MusicListenerAdapter implements MusicPlayerCallback {

	@Override
	public void onMusicStop() {

	}

	@Override
	public void onMusicProgressChanged(int progress) {

	}

	@Override
	public void onMusicPlay() {

	}

	@Override
	public void onMusicPause() {

	}

	@Override
	public void onMusicError() {

	}

}
