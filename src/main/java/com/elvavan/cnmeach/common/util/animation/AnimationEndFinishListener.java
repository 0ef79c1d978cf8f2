/*
 * Hides the animated view when its animation ends and adds one to the shared
 * AnimationUtils.endedCountB. Once that count reaches five, it also hides the shared overlay view
 * and finishes the running NewAnimationActivity, whenever either one exists.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.module.animation.NewAnimationActivity;

final class AnimationEndFinishListener implements Animation.AnimationListener {
	final View view;

	AnimationEndFinishListener(View view) {
		this.view = view;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		this.view.setVisibility(View.GONE);
		this.view.clearAnimation();
		AnimationUtils.endedCountB=AnimationUtils.endedCountB+1;

		// The test is >= rather than ==, so every end after the fifth runs this teardown again.
		if (AnimationUtils.endedCountB >= 5) {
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
