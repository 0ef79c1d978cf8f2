/*
 * When its animation ends, gives the view the params from AnimationUtils.createReplaceLayoutParams
 * and starts a fresh createReplaceAnimation on it through AnimationUtils.replaceLayout, with both
 * flags passed through unchanged.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

final class LayoutReplaceListener implements Animation.AnimationListener {
	final View view;
	final boolean flagOne;
	final boolean flagTwo;
	LayoutReplaceListener(View view, boolean flagOne, boolean flagTwo) {
		this.view = view;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// The params are set before replaceLayout is called, so the next animation starts on the
		// updated layout.
		this.view.setLayoutParams(AnimationUtils.createReplaceLayoutParams());
		AnimationUtils.replaceLayout(this.view, AnimationUtils.createReplaceAnimation(), flagOne, flagTwo);	
	}
}
