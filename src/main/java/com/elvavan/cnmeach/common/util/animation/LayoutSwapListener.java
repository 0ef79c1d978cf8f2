/*
 * When its animation ends, gives the view the params from AnimationUtils.createSwapLayoutParams
 * and calls AnimationUtils.swapLayout with a new swap animation.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

final class LayoutSwapListener implements Animation.AnimationListener {
	final View view;
	final boolean slideIn;
	final boolean longRange;

	LayoutSwapListener(View view, boolean slideIn, boolean longRange) {
		this.view = view;
		this.slideIn = slideIn;
		this.longRange = longRange;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		this.view.setLayoutParams(AnimationUtils.createSwapLayoutParams());
		// slideIn and longRange go both into createSwapAnimation and into swapLayout, so the new
		// animation and the call that runs it use the same settings.
		AnimationUtils.swapLayout(this.view, AnimationUtils.createSwapAnimation(slideIn, longRange),slideIn, longRange);
	}
}
