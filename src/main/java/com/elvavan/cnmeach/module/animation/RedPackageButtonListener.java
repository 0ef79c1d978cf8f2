package com.elvavan.cnmeach.module.animation;

import android.view.View;

/**
 * The "I know" button of the red package result: the animation ends.
 */
class RedPackageButtonListener implements View.OnClickListener {
	final NewAnimationActivity activity;

	RedPackageButtonListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishAnimation();
	}
}
