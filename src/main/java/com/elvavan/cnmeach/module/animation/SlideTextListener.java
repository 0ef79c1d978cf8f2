package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The sliding text faded: it goes; with restore the animation ends too.
 */
class SlideTextListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;
	final boolean restore;

	SlideTextListener(NewAnimationActivity activity, boolean restore) {
		this.activity = activity;
		this.restore = restore;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.tipView != null) {
			activity.tipView.setVisibility(android.view.View.GONE);
		}
		if (restore) {
			activity.finishAnimation();
		}
	}
}
