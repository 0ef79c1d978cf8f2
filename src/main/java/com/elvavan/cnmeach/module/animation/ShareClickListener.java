package com.elvavan.cnmeach.module.animation;

import android.view.View;

/**
 * Share button of the share dialog: shares the drawn animation.
 */
class ShareClickListener implements View.OnClickListener {
	final NewAnimationActivity activity;

	ShareClickListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareMagicView();
	}
}
