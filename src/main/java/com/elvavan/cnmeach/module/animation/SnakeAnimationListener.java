package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The badge (snake) reward rose: shows its text, then the animation ends.
 */
class SnakeAnimationListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;

	SnakeAnimationListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.eggView.setVisibility(android.view.View.GONE);
		activity.showFadingText(activity.goldEgg != null && activity.goldEgg.getDesc() != null
				? activity.goldEgg.getDesc() : "");
	}
}
