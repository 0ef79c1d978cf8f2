/*
 * Runs when the 1500 ms first slide ends and performs the second step: it shows the cool view and
 * schedules its hiding and the next slide.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.view.View;

import com.elvavan.cnmeach.common.anim.SlideInRightAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class DanCheFirstStepListener implements YoYo.AnimatorCallback {

	final DanCheStartRunnable owner;
	
	DanCheFirstStepListener(DanCheStartRunnable owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		//第二步，展示酷
		owner.animView.coolView.setVisibility(View.VISIBLE);
		// Waits 2000 ms and then plays for 1500 ms, so DanCheEndListener fires 3500 ms after this
		// call, just after the hide runnable has run.
		YoYo.with(new SlideInRightAnimator()).delay(2000L).duration(1500L)
				.onEnd(new DanCheEndListener(this)).playOn(owner.animView.contentLayout);
		owner.animView.postDelayed(new DanCheHideRunnable(this), 2000);
	}
}
