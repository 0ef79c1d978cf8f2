/*
 * Click handler that finishes the share crop activity, except when its animationType is
 * TYPE_GIFT_OF_RAIN or TYPE_PLAZA_SHOW_LOTTERY_RESULT, where the click does nothing.
 */
package com.elvavan.cnmeach.module.animation;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
	final NewShareCropMagicViewActivity activity;

	CloseButtonListener(NewShareCropMagicViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.animationType != NewAnimationActivity.PalazaAnimationType.TYPE_GIFT_OF_RAIN
				&& this.activity.animationType != NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SHOW_LOTTERY_RESULT) {
			this.activity.finish();
		}
	}
}
