package com.elvavan.cnmeach.module.animation;

import android.view.View;

/**
 * Save button of the share dialog: saves the drawn animation to the gallery.
 */
class SaveClickListener implements View.OnClickListener {
	final NewAnimationActivity activity;

	SaveClickListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startWorker();
	}
}
