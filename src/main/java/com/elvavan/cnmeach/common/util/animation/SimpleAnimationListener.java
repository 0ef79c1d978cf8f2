package com.elvavan.cnmeach.common.util.animation;

import android.view.animation.Animation;

/**
 * An animation listener that ignores every event; subclasses take the ones they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
