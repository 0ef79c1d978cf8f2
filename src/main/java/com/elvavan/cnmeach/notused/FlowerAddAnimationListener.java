/*
 * When the flower-add animation ends, restarts the dating timer, puts the flower back to its seed
 * state and redraws it, then shows the count_add_animation view and plays the animation given at
 * construction on it.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class FlowerAddAnimationListener extends AnimationListenerAdapter {
	final NewFastDatingActivity2 activity;
	final Animation animation;

	FlowerAddAnimationListener(NewFastDatingActivity2 activity,
			Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationEnd(Animation finishedAnimation) {

		activity.restartFastDatingTimer();

		activity.resetFlowerView(activity.flowerView);
		activity.flowerState = NewFastDatingActivity2.FlowerState.FLOWER_STATE_SEED;
		activity.refreshFlowerView();
		// The view is made visible first, since an animation on a hidden view would not be seen.
		activity.findViewById(R.id.count_add_animation).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.count_add_animation).startAnimation(animation);
	}
}
