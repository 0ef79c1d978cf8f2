/*
 * Last step of the left heart branch: once the second play ends, alpha 0 leaves loveView1
 * invisible, whatever alpha the animation ended on.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class SUVLeftWingHideListener implements YoYo.AnimatorCallback {

	final SUVLeftWingListener owner;
	
	SUVLeftWingHideListener(SUVLeftWingListener owner) {
		this.owner = owner;
	}

	public void call(Animator animator) {
		owner.owner.owner.loveView1.setAlpha(0);
	}
}
