package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The cake stopped pulsing: the birthday animation ends, unless the share crop is offered.
 */
class BirthdayCakeListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;

	BirthdayCakeListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.onMagicAnimationEnd();
	}
}
