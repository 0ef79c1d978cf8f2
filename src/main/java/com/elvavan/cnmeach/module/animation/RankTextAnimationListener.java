package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The rank text faded out: the animation ends.
 */
class RankTextAnimationListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;

	RankTextAnimationListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finishAnimation();
	}
}
