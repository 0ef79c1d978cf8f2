/*
 * Final link of the haoche chain: when the delayed diagonal slide ends, it forwards the Animator
 * to the view's animCallback.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class HaoCheEndListener implements YoYo.AnimatorCallback {

	final HaoCheFirstStepListener owner;
	
	HaoCheEndListener(HaoCheFirstStepListener owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		owner.owner.animView.animCallback.call(animator);
	}
}
