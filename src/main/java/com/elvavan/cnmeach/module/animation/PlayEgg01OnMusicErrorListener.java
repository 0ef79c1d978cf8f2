/*
 * Fallback for a music task: when playback reports an error, it plays the egg01 sound through
 * NotificationSoundPlayer in sound-only mode, using the owner's context. The other callbacks do
 * nothing.
 */
package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.SoundUtil;
import com.elvavan.cnmeach.common.util.android.NotificationSoundPlayer;
import com.elvavan.cnmeach.common.util.android.SystemNotificationEnvConfig;
import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

class PlayEgg01OnMusicErrorListener implements MusicPlayerCallback {
	final Egg01MusicTask owner;
	PlayEgg01OnMusicErrorListener(Egg01MusicTask owner) {
		this.owner = owner;
	}

	@Override
	public void onMusicPlay() {
	}

	@Override
	public void onMusicPause() {
	}

	@Override
	public void onMusicProgressChanged(int progress) {
	}

	@Override
	public void onMusicStop() {
	}

	@Override
	public void onMusicError() {
		// Plays only if three conditions all hold: the plaza is not already playing, sound is
		// switched on, and App.isRingModeEnable is set. Otherwise the error passes silently.
		if (!(Boolean.valueOf(PlazaFragment.isPlaying()))&&(SoundUtil.isSoundOn())&& Boolean.valueOf(App.isRingModeEnable))
			NotificationSoundPlayer.getInstance(owner.context)
					.play(SystemNotificationEnvConfig.SystemSettingsState.SOUND_ONLY,
							R.raw.egg01);	
	}
}
