package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Passes the end of the exit animation to animCallback.
 */
class HaoCheEndListener implements b_3 {

	final HaoCheFirstStepListener owner;
	
	HaoCheEndListener(HaoCheFirstStepListener owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		// animCallback must not be null.
		owner.owner.animView.animCallback.a(animator);
	}
}
