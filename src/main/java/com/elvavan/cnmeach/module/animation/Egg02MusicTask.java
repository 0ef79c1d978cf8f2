package com.elvavan.cnmeach.module.animation;

import android.content.Context;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.RingModeChecker;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

/**
 * Plays the egg's broken sound (brokenSoundPath, downloaded with the egg); when that file is missing or
 * fails, PlayEgg02OnMusicErrorListener plays the bundled egg02 sound instead.
 */
class Egg02MusicTask implements Runnable {
	final NewAnimationActivity activity;
	final Context context;

	Egg02MusicTask(NewAnimationActivity activity) {
		this.activity = activity;
		this.context = activity;
	}

	@Override
	public void run() {
		if (PlazaFragment.isPlaying() || !RingModeChecker.isRingMode() || !App.isRingModeEnable) {
			return;
		}
		PlayEgg02OnMusicErrorListener listener = new PlayEgg02OnMusicErrorListener(this);
		if (TextUtils.isEmpty(activity.brokenSoundPath)) {
			listener.onMusicError();
			return;
		}
		if (activity.musicPlayer != null) {
			activity.musicPlayer.stop();
		}
		activity.musicPlayer = new ALMusicPlayer(context, activity.brokenSoundPath, listener);
		activity.musicPlayer.play();
	}
}
