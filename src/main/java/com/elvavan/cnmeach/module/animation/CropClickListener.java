package com.elvavan.cnmeach.module.animation;

import android.view.View;

/**
 * The crop button: opens the share crop of this magic.
 */
class CropClickListener implements View.OnClickListener {
	final NewAnimationActivity activity;

	CropClickListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCropMagicView();
	}
}
