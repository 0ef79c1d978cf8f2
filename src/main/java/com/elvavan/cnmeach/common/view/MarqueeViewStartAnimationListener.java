/*
 * Reports the marquee's start and end. On start it calls the view's onMarqueeStart. On end it
 * calls the marquee listener whether or not the view is stopped.
 */
package com.elvavan.cnmeach.common.view;

import android.view.animation.Animation;

class MarqueeViewStartAnimationListener implements Animation.AnimationListener {
	final MarqueeView marqueeView;

	MarqueeViewStartAnimationListener(MarqueeView marqueeView) {
		this.marqueeView = marqueeView;
	}

	public void onAnimationEnd(Animation animation) {
		// marqueeListener must be set before the animation ends, or this call throws.
		marqueeView.marqueeListener.onMarqueeComplete();
		if (marqueeView.stopped) {

		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		marqueeView.onMarqueeStart();
	}
}
