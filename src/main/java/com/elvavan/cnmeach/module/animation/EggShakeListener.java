package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * One shake of the egg under the hammer is over: the broken egg shows; the result comes with the
 * GoldEggReceiver.
 */
class EggShakeListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;
	final View eggView;

	EggShakeListener(NewAnimationActivity activity, View eggView) {
		this.activity = activity;
		this.eggView = eggView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.animating = false;
		activity.counter++;
		if (activity.eggBitmap != null && eggView instanceof android.widget.ImageView) {
			((android.widget.ImageView) eggView).setImageBitmap(activity.eggBitmap);
		}
		if (activity.hammerView != null) {
			activity.hammerView.setVisibility(View.GONE);
		}
	}
}
