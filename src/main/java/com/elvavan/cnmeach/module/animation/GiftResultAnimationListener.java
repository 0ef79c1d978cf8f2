/*
 * When the animation it listens to ends, hands the activity's gifts back under the extra key
 * "gift" with RESULT_OK and finishes that activity, reached through the rise listener.
 */
package com.elvavan.cnmeach.module.animation;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class GiftResultAnimationListener extends AnimationListenerAdapter {
	final IconRiseAnimationListener riseListener;

	GiftResultAnimationListener(IconRiseAnimationListener riseListener) {
		this.riseListener = riseListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent result = new Intent();
		result.putExtra("gift",
				this.riseListener.activity.gifts);
		// setResult comes before finish so the result intent is in place when the activity closes.
		this.riseListener.activity.setResult(Activity.RESULT_OK, result);
		this.riseListener.activity.finish();
	}
}
