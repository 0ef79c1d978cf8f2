/*
 * When its animation ends, gives the view the params from AnimationUtils.createResizeLayoutParams
 * and calls AnimationUtils.resizeLayout with a new resize animation.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

final class LayoutResizeListener implements Animation.AnimationListener {
	final View view;
	final boolean toRight;
	final boolean longRange;
	LayoutResizeListener(View view, boolean toRight, boolean longRange) {
		this.view = view;
		this.toRight = toRight;
		this.longRange = longRange;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		this.view.setLayoutParams(AnimationUtils.createResizeLayoutParams());
		// toRight and longRange go both into createResizeAnimation and into resizeLayout, so the
		// new animation and the call that runs it use the same direction and range.
		AnimationUtils.resizeLayout(this.view, AnimationUtils.createResizeAnimation(toRight, longRange), toRight, longRange);

	}
}
