package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Ends the SUV sequence by calling animCallback, which must be set.
 */
class SUVCallbackListener implements b_3 {

	final SUVFirstStepListener owner;
	
	SUVCallbackListener(SUVFirstStepListener owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		owner.owner.animView.animCallback.a(animator);
	}
}
