package com.elvavan.cnmeach.module.piazza.anim;

import com.elvavan.cnmeach.common.anim.SlideFadeAnimator;
import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Plays the left heart's fade a second time, and when that finishes, hides the heart.
 */
class SUVLeftWingListener implements b_3 {

	final SUVFirstStepListener owner;
	
	SUVLeftWingListener(SUVFirstStepListener owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
        // Same parameters as the first pass, so the heart moves along the same path again.
        com.daimajia.androidanimations.library.b_2.a(new SlideFadeAnimator(0.0F, 30.0F, -60.0F, -60.0F))
                .a(new SUVLeftWingHideListener(this)).a(1000L).a(owner.owner.loveView1);
	}
}
