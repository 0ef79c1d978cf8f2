package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.RingModeChecker;
import com.elvavan.cnmeach.common.util.android.RingAndVibratorController;
import com.elvavan.cnmeach.common.util.android.SystemNotificationEnvConfig.SystemSettingsState;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

/**
 * Shows a particle view once its slot delay ran out, starts its animation and plays its sound
 * (when the ring mode allows).
 */
class DelayLaunchRunnable implements Runnable {
	final NewAnimationActivity activity;
	final View view;
	final Animation animation;
	final int soundId;

	DelayLaunchRunnable(NewAnimationActivity activity, View view, Animation animation, int soundId) {
		this.activity = activity;
		this.view = view;
		this.animation = animation;
		this.soundId = soundId;
	}

	@Override
	public void run() {
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
		if (soundId != 0 && !PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable) {
			RingAndVibratorController.getInstance(activity).notifyWithRingtone(SystemSettingsState.SOUND_ONLY, soundId);
		}
	}
}
