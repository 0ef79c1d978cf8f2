package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The dropping hit the avatar: the splash shows where it was.
 */
class DropShitListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;
	final View boom;
	final View shit;

	DropShitListener(NewAnimationActivity activity, View boom, View shit) {
		this.activity = activity;
		this.boom = boom;
		this.shit = shit;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		shit.setVisibility(View.GONE);
		boom.setVisibility(View.VISIBLE);
		activity.onMagicAnimationEnd();
	}
}
