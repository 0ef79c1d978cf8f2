/*
 * Second play of the left heart: when the first 1000 ms slide-fade ends, it runs again on
 * loveView1.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.elvavan.cnmeach.common.anim.SlideFadeAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class SUVLeftWingListener implements YoYo.AnimatorCallback {

	final SUVFirstStepListener owner;
	
	SUVLeftWingListener(SUVFirstStepListener owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
        // Uses the same arguments and duration as the first play, then hands off to
        // SUVLeftWingHideListener, 2000 ms after the first step.
        YoYo.with(new SlideFadeAnimator(0.0F, 30.0F, -60.0F, -60.0F))
                .onEnd(new SUVLeftWingHideListener(this)).duration(1000L).playOn(owner.owner.loveView1);
	}
}
