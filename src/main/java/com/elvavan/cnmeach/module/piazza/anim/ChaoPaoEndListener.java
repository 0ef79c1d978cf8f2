/*
 * Final link of the chaopao chain: when the delayed diagonal slide ends, it hands the Animator to
 * the callback set through setAnimCallback.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class ChaoPaoEndListener implements YoYo.AnimatorCallback {

	final ChaoPaoFirstStepListener owner;
	
	ChaoPaoEndListener(ChaoPaoFirstStepListener owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		// The view is reached via first-step listener, then start runnable, then animView.
		owner.owner.animView.animCallback.call(animator);
	}
}
