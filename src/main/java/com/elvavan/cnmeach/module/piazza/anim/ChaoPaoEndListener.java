package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Forwards the end of the exit slide to the view's animCallback.
 */
class ChaoPaoEndListener implements b_3 {

	final ChaoPaoFirstStepListener owner;
	
	ChaoPaoEndListener(ChaoPaoFirstStepListener owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		// animCallback must not be null.
		owner.owner.animView.animCallback.a(animator);
	}
}
