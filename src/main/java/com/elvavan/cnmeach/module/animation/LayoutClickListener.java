package com.elvavan.cnmeach.module.animation;

import android.view.View;

/**
 * A tap on the screen: ends the animation where that is allowed (not while an egg or the red
 * package rain waits for a hit).
 */
class LayoutClickListener implements View.OnClickListener {
	final NewAnimationActivity activity;

	LayoutClickListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackgroundClick();
	}
}
