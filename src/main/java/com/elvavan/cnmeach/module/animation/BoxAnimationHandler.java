/*
 * Plays a box show or hide animation, chosen by the message code. Code 1 makes the box visible and
 * then starts the show animation, and code 0 starts the dismiss animation. Every other code is
 * ignored.
 */
package com.elvavan.cnmeach.module.animation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elvavan.cnmeach.R;

class BoxAnimationHandler extends Handler {
	final AnimationActivity activity;
	BoxAnimationHandler(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg){

		switch (msg.what) {
		case 0:
			// The listener makes the box invisible once the dismiss animation ends, so the box
			// stays hidden afterwards rather than reappearing.
			Animation dismiss = AnimationUtils.loadAnimation(activity, R.anim.box_dismiss);
			dismiss.setAnimationListener(new BoxHideListener(this));
			activity.findViewById(R.id.box).startAnimation(dismiss);

			break;

		case 1: 
			// The box must be visible before the show animation starts, or the animation would run
			// on a view that cannot be seen.
			activity.findViewById(R.id.box).setVisibility(View.VISIBLE);
			Animation show = AnimationUtils.loadAnimation(activity, R.anim.box_show);
			show.setAnimationListener(new BoxShowListener(this));
			activity.findViewById(R.id.box).startAnimation(show);
			break;
		default: 
			break; 
		}


	}
}
