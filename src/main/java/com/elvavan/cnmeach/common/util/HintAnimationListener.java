package com.elvavan.cnmeach.common.util;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Lets go of the new-message hint animation once it has played; the hint stays shown.
 */
class HintAnimationListener implements Animation.AnimationListener {
	final ImageView view;

	HintAnimationListener(ImageView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
