package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The like hand finished: the animation ends after the petals.
 */
class LikeHandListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;

	LikeHandListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.onMagicAnimationEnd();
	}
}
