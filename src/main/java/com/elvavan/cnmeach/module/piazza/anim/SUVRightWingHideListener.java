package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Makes the right heart fully transparent after its second pass.
 */
class SUVRightWingHideListener implements b_3 {

	final SUVRightWingListener owner;
	
	SUVRightWingHideListener(SUVRightWingListener owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		owner.owner.owner.loveView2.setAlpha(0);
	}
}
