package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Reports completion of the exit slide to the view's callback.
 */
class DanCheEndListener implements b_3 {

	final DanCheFirstStepListener owner;
	
	DanCheEndListener(DanCheFirstStepListener owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		// animCallback must be set.
		owner.owner.animView.animCallback.a(animator);
	}
}
