/*
 * Keeps the marquee looping by restarting it each time the animation ends, unless the view has
 * been marked stopped.
 */
package com.elvavan.cnmeach.common.view;

import android.view.animation.Animation;

class MarqueeViewLoopAnimationListener implements Animation.AnimationListener {
	final MarqueeView marqueeView;

	MarqueeViewLoopAnimationListener(MarqueeView marqueeView) {
		this.marqueeView = marqueeView;
	}

	public void onAnimationEnd(Animation animation) {
		// When stopped is set, the animation simply ends and nothing restarts it.
		if (marqueeView.stopped) {

		} else {
			marqueeView.restartMarquee();
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
