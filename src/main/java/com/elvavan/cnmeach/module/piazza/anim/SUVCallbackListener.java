/*
 * End of the SUV main branch: when the delayed diagonal slide of the content view ends, it
 * forwards the Animator to the view's animCallback.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class SUVCallbackListener implements YoYo.AnimatorCallback {

	final SUVFirstStepListener owner;
	
	SUVCallbackListener(SUVFirstStepListener owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		owner.owner.animView.animCallback.call(animator);
	}
}
