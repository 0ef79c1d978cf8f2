package com.elvavan.cnmeach.module.animation;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * When the gift animation ends, returns the particle views as the "gift" extra and closes.
 */
class GiftResultAnimationListener extends AnimationListenerAdapter {
	final IconRiseAnimationListener activity;

	GiftResultAnimationListener(IconRiseAnimationListener a) {
		this.activity = a;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent result = new Intent();
		result.putExtra("gift",
				this.activity.activity.gifts);
		this.activity.activity.setResult(Activity.RESULT_OK, result);
		this.activity.activity.finish();
	}
}
