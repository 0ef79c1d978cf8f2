/*
 * Runs when the icon rise animation ends and chains the next stage. It hides icon2, swaps the box
 * background to box2, and starts the send_gift_rise animation on the box with a
 * GiftResultAnimationListener.
 */
package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.SimpleAnimationListener;

class IconRiseAnimationListener extends SimpleAnimationListener {
	final AnimationActivity activity;
	IconRiseAnimationListener(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.findViewById(R.id.icon2).setVisibility(View.GONE);
		activity.findViewById(R.id.box).setBackgroundResource(R.drawable.box2);
		// The new animation is kept in the activity's shared animation field, not in a local
		// variable, so it replaces whatever was stored there before.
		activity.animation = AnimationUtils.loadAnimation(activity, R.anim.send_gift_rise);
		activity.animation.setAnimationListener(new GiftResultAnimationListener(this));
		activity.findViewById(R.id.box).startAnimation(activity.animation);
	}
}
