package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The first dropping of the "your bitch" animation landed; it stays on the avatar.
 */
class ZhaRenListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;
	final View view;

	ZhaRenListener(NewAnimationActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.VISIBLE);
		activity.onMagicAnimationEnd();
	}
}
