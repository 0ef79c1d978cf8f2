package com.elvavan.cnmeach.module.album;

import android.app.Activity;
import android.view.View;

/**
 * "Cancel" of the clip screen: nothing is returned.
 */
class ClipCancelClickListener implements View.OnClickListener {
	final ClipImageActivity activity;

	ClipCancelClickListener(ClipImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
