package com.elvavan.cnmeach.module.animation;

import android.view.View;

/**
 * A red package of the rain was tapped: the grab goes to the server once.
 */
class RedPackageClickListener implements View.OnClickListener {
	final NewAnimationActivity activity;

	RedPackageClickListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hitRedPackage();
	}
}
