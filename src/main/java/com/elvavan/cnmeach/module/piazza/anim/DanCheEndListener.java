/*
 * Final link of the danche chain: it forwards the end of the second slide to the view's
 * animCallback.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class DanCheEndListener implements YoYo.AnimatorCallback {

	final DanCheFirstStepListener owner;
	
	DanCheEndListener(DanCheFirstStepListener owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		owner.owner.animView.animCallback.call(animator);
	}
}
