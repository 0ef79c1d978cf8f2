package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

final class LayoutSwapListener implements Animation.AnimationListener {
	final View view;
	final boolean flagOne;
	final boolean flagTwo;

	LayoutSwapListener(View view, boolean flagOne, boolean flagTwo) {
		this.view = view;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * At the end of each pass the view takes new swap layout params and a fresh swap animation is
	 * started with the same flags.
	 */
	public void onAnimationEnd(Animation animation) {
		this.view.setLayoutParams(AnimationUtils.createSwapLayoutParams());
		AnimationUtils.swapLayout(this.view, AnimationUtils.createSwapAnimation(flagOne, flagTwo),flagOne, flagTwo);
	}
}
