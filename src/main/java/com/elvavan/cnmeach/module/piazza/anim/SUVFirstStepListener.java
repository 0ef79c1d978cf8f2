/*
 * Runs when the 800 ms roll-in ends. It shows the cool view, queues a delayed slide and a timed
 * hide, and starts the two heart branches.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.view.View;

import com.elvavan.cnmeach.common.anim.SlideFadeAnimator;
import com.elvavan.cnmeach.common.anim.SlideInDiagonalAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class SUVFirstStepListener implements YoYo.AnimatorCallback {

	final SUVStartRunnable owner;
	
	SUVFirstStepListener(SUVStartRunnable owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		//第二步，展示酷和爱心
		owner.animView.coolView.setVisibility(View.VISIBLE);
		// Waits 2000 ms and plays for 800 ms, so SUVCallbackListener fires 2800 ms after this
		// call, just after the hide runnable has run.
		YoYo.with(new SlideInDiagonalAnimator()).delay(2000L).duration(800L)
				.onEnd(new SUVCallbackListener(this)).playOn(owner.contentView);
		owner.animView.postDelayed(new SUVHideRunnable(this), 2000);
		
		
        // The two heart calls differ only in the sign of the third SlideFadeAnimator argument (-60
        // here, 60 for the right heart). Each heart plays twice for 1000 ms, so both are
        // transparent 2000 ms after this call, before the final callback.
        YoYo.with(new SlideFadeAnimator(0.0F, 30.0F, -60.0F, -60.0F)).duration(1000L)
                .onEnd(new SUVLeftWingListener(this)).playOn(owner.loveView1);

        YoYo.with(new SlideFadeAnimator(0.0F, 30.0F, 60.0F, -60.0F)).duration(1000L)
                .onEnd(new SUVRightWingListener(this)).playOn(owner.loveView2);
	}
}
