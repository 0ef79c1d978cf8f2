/*
 * Second play of the right heart: when the first 1000 ms slide-fade ends, it runs again on
 * loveView2.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.elvavan.cnmeach.common.anim.SlideFadeAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class SUVRightWingListener implements YoYo.AnimatorCallback {

	final SUVFirstStepListener owner;
	
	SUVRightWingListener(SUVFirstStepListener owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
        // Uses the same arguments as the first right-heart play, with a positive third value, and
        // passes its end to SUVRightWingHideListener.
        YoYo.with(new SlideFadeAnimator(0.0F, 30.0F, 60.0F, -60.0F))
                .onEnd(new SUVRightWingHideListener(this)).duration(1000L).playOn(owner.owner.loveView2);
	}
}
