/*
 * Runnable that refreshes the audio indicator from the activity's isLoadingAudio flag. It first
 * stops the current loading animation and hides its view. It then either restarts a freshly loaded
 * animation in place of the voice state view, or shows the stop icon.
 */
package com.elvavan.cnmeach.module.marry;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.R;

class AudioLoadingTask implements Runnable {
	final WeddingHallActivity activity;

	AudioLoadingTask(WeddingHallActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loadingAnimation.stop();
		activity.loadingView.setVisibility(View.GONE);
		if (activity.isLoadingAudio) {
			activity.loadingView.setBackgroundResource(R.anim.plaza_audio_loading);
			activity.loadingView.setVisibility(View.VISIBLE);
			// The background is read again after setBackgroundResource, so the animation that gets
			// started is the newly loaded one.
			activity.loadingAnimation = (AnimationDrawable) activity.loadingView.getBackground();
			activity.loadingAnimation.start();
			activity.voiceStateView.setVisibility(View.GONE);
		} else {
			activity.setVoiceIcon(R.drawable.plaza_icon_stop);
		}
	}
}
