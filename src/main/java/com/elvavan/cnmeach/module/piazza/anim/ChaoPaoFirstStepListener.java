/*
 * Runs when the 800 ms roll-in ends and performs the second step, both at once and timed for
 * later.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.common.anim.SlideInDiagonalAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class ChaoPaoFirstStepListener implements YoYo.AnimatorCallback {

	final ChaoPaoStartRunnable owner;
	
	ChaoPaoFirstStepListener(ChaoPaoStartRunnable owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		//第二步，展示酷和闪光点
		owner.animView.coolView.setVisibility(View.VISIBLE);
		// The slide waits the same 2000 ms as the hide runnable below, so it starts as the cool
		// view and the shine disappear, and it ends 2800 ms after this call.
		YoYo.with(new SlideInDiagonalAnimator()).delay(2000L).duration(800L)
				.onEnd(new ChaoPaoEndListener(this)).playOn(owner.animView.contentLayout);
		owner.shineView.setVisibility(View.VISIBLE);
	    // The shine image's background must be an AnimationDrawable, or this cast throws.
	    final AnimationDrawable shineAnim = (AnimationDrawable) owner.shineView.getBackground();
	    shineAnim.start();
	    owner.animView.postDelayed(new ChaoPaoHideRunnable(this), 2000);
	}
}
