package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * Hides the view when its animation ends; the last one of a sequence ends the activity.
 */
class HideViewWithFlagListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;
	final boolean isLastOne;
	final View view;

	HideViewWithFlagListener(NewAnimationActivity activity, boolean isLastOne, View view) {
		this.activity = activity;
		this.isLastOne = isLastOne;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
		if (isLastOne) {
			activity.finishAnimation();
		}
	}
}
