package com.elvavan.cnmeach.module.piazza.anim;

import com.elvavan.cnmeach.common.anim.SlideFadeAnimator;
import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Plays the right heart's fade a second time with the same positive x offset, then hides it.
 */
class SUVRightWingListener implements b_3 {

	final SUVFirstStepListener owner;
	
	SUVRightWingListener(SUVFirstStepListener owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
        // Mirrors the left heart's path, using +60 instead of -60.
        com.daimajia.androidanimations.library.b_2.a(new SlideFadeAnimator(0.0F, 30.0F, 60.0F, -60.0F))
                .a(new SUVRightWingHideListener(this)).a(1000L).a(owner.owner.loveView2);
	}
}
