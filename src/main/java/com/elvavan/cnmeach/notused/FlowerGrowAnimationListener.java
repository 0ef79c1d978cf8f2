/*
 * When the grow animation ends, swaps the avatar image to flash_183 and plays the
 * rotate_rifht_to_left_2nd animation on it, with FlowerBloomAnimationListener taking the next step
 * when that animation ends.
 */
package com.elvavan.cnmeach.notused;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class FlowerGrowAnimationListener extends AnimationListenerAdapter {
	final NewFastDatingActivity2 activity;

	FlowerGrowAnimationListener(NewFastDatingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Animation flashAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.rotate_rifht_to_left_2nd);
		// The listener is set before startAnimation so its end callback is in place for this run.
		flashAnimation
				.setAnimationListener(new FlowerBloomAnimationListener(this));
		activity.avatarView.setImageResource(R.drawable.flash_183);
		activity.avatarView.startAnimation(flashAnimation);
	}
}
