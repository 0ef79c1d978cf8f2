/*
 * Ends a flower pick once the seed animation is over: hides the count_add_animation view, restarts
 * the dating timer, resets the flower to its seed state and redraws it, updates the chance text,
 * and only then clears flowerPicking.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class FlowerSeedAnimationListener extends
		com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter {
	final NewFastDatingActivity2 activity;

	FlowerSeedAnimationListener(NewFastDatingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.findViewById(R.id.count_add_animation).setVisibility(View.INVISIBLE);
		

		activity.restartFastDatingTimer();

		activity.resetFlowerView(activity.flowerView);
		activity.flowerState = NewFastDatingActivity2.FlowerState.FLOWER_STATE_SEED;
		activity.refreshFlowerView();

		activity.updateChanceText();
		activity.flowerPicking = false;
	}
}
