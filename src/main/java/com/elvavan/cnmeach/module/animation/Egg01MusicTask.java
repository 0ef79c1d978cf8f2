package com.elvavan.cnmeach.module.animation;

import android.content.Context;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.RingModeChecker;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

/**
 * Plays the egg's hit sound (hitSoundPath, downloaded with the egg); when that file is missing or
 * fails, PlayEgg01OnMusicErrorListener plays the bundled egg01 sound instead.
 */
class Egg01MusicTask implements Runnable {
	final NewAnimationActivity activity;
	final Context context;

	Egg01MusicTask(NewAnimationActivity activity) {
		this.activity = activity;
		this.context = activity;
	}

	@Override
	public void run() {
		if (PlazaFragment.isPlaying() || !RingModeChecker.isRingMode() || !App.isRingModeEnable) {
			return;
		}
		PlayEgg01OnMusicErrorListener listener = new PlayEgg01OnMusicErrorListener(this);
		if (TextUtils.isEmpty(activity.hitSoundPath)) {
			listener.onMusicError();
			return;
		}
		if (activity.musicPlayer != null) {
			activity.musicPlayer.stop();
		}
		activity.musicPlayer = new ALMusicPlayer(context, activity.hitSoundPath, listener);
		activity.musicPlayer.play();
	}
}
