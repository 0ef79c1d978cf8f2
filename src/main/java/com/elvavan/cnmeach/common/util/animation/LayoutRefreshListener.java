/*
 * When its animation ends, gives the view the params from AnimationUtils.createReplaceLayoutParams
 * and starts a fresh createRefreshAnimation on it through AnimationUtils.refreshLayout, passing
 * both flags through unchanged.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

final class LayoutRefreshListener implements Animation.AnimationListener {
	final View view;
	final boolean flagOne;
	final boolean flagTwo;

	LayoutRefreshListener(View view, boolean flagOne, boolean flagTwo) {
		this.view = view;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;

	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// The params are set before refreshLayout is called, so the new animation runs on the
		// updated layout.
		this.view.setLayoutParams(AnimationUtils.createReplaceLayoutParams());
		AnimationUtils.refreshLayout(view, AnimationUtils.createRefreshAnimation(), flagOne, flagTwo);
	}


}
