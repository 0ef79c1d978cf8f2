package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;
import net.dalrira.Gifts;

/**
 * The gift won from the egg rose out of it: its name (or the egg text) fades in, then the
 * animation ends.
 */
class GiftAnimationListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;
	final Gifts gifts;

	GiftAnimationListener(NewAnimationActivity activity, Gifts gifts) {
		this.activity = activity;
		this.gifts = gifts;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.eggView.setVisibility(android.view.View.GONE);
		String text = activity.goldEgg != null && activity.goldEgg.getDesc() != null && activity.goldEgg.getDesc().length() > 0
				? activity.goldEgg.getDesc() : gifts.getName();
		activity.showFadingText(text);
	}
}
