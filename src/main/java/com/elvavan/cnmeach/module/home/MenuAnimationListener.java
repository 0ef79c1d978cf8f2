package com.elvavan.cnmeach.module.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * The shake-to-chatbar animation: the enter button shows once it has played.
 */
class MenuAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;

	MenuAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.enterChatbarText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
