package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The timed text faded: it goes; with restore the animation ends too.
 */
class TimedTextListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;
	final View textView;
	final boolean restore;

	TimedTextListener(NewAnimationActivity activity, View textView, boolean restore) {
		this.activity = activity;
		this.textView = textView;
		this.restore = restore;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		textView.setVisibility(View.GONE);
		if (restore) {
			activity.finishAnimation();
		}
	}
}
