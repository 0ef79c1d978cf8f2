/*
 * Runs when the 800 ms roll-in ends and performs the second step, at once and on timers.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.common.anim.SlideInDiagonalAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class HaoCheFirstStepListener implements YoYo.AnimatorCallback {

	final HaoCheStartRunnable owner;
	
	HaoCheFirstStepListener(HaoCheStartRunnable owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		//第二步，展示酷和闪光点
		owner.animView.coolView.setVisibility(View.VISIBLE);
		// The 2000 ms delay matches the hide runnable, so the slide starts as the cool view and
		// the line shine go away, and it finishes 2800 ms after this call.
		YoYo.with(new SlideInDiagonalAnimator()).delay(2000L).duration(800L)
				.onEnd(new HaoCheEndListener(this)).playOn(owner.animView.contentLayout);
		owner.shineView.setVisibility(View.VISIBLE);
	    // The line image's background must be an AnimationDrawable, or this cast throws.
	    final AnimationDrawable shineAnim = (AnimationDrawable) owner.shineView.getBackground();
	    shineAnim.start();
	    owner.animView.postDelayed(new HaoCheHideRunnable(this), 2000);
	}
}
