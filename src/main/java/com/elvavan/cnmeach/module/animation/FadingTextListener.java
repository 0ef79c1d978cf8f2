package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The result text faded out: the animation ends.
 */
class FadingTextListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;

	FadingTextListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finishAnimation();
	}
}
