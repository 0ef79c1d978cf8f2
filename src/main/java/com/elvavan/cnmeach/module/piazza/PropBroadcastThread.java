package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The dice/morra picture has gone up and out (runDownAnimation): it is hidden and the game screen
 * closes.
 */
class PropBroadcastThread extends AnimationListenerAdapter {
	final GameGIfRunActivity activity;
	final View view;

	PropBroadcastThread(GameGIfRunActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		activity.finish();
	}
}
