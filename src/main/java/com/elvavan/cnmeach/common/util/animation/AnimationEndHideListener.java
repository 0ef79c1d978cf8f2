/*
 * Hides the animated view when its animation ends and adds one to the shared
 * AnimationUtils.endedCountA. It then hides the shared overlay view and finishes the running
 * NewAnimationActivity, if they exist, once the count is at least one.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.module.animation.NewAnimationActivity;

final class AnimationEndHideListener implements Animation.AnimationListener {
	final View view;
	AnimationEndHideListener(View view) {
		this.view = view;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		this.view.setVisibility(View.GONE);
		this.view.clearAnimation();
		AnimationUtils.endedCountA=AnimationUtils.endedCountA+1;

		// If endedCountA was zero or more before the increment, this branch runs on every
		// animation end.
		if (AnimationUtils.endedCountA >= 1) {
			if(AnimationUtils.overlayView != null) {
				AnimationUtils.overlayView.setVisibility(View.GONE);
				AnimationUtils.overlayView.clearAnimation();
			}
			if(NewAnimationActivity.instance!=null){
				NewAnimationActivity.instance.finish();
			}
		}
	}
}
