/*
 * Last step of the right heart branch: once the second play ends, alpha 0 leaves loveView2
 * invisible, whatever alpha the animation ended on.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class SUVRightWingHideListener implements YoYo.AnimatorCallback {

	final SUVRightWingListener owner;
	
	SUVRightWingHideListener(SUVRightWingListener owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		owner.owner.owner.loveView2.setAlpha(0);
	}
}
