package com.elvavan.cnmeach.module.piazza.anim;

import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Makes the left heart fully transparent once its second pass ends.
 */
class SUVLeftWingHideListener implements b_3 {

	final SUVLeftWingListener owner;
	
	SUVLeftWingHideListener(SUVLeftWingListener owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		owner.owner.owner.loveView1.setAlpha(0);
	}
}
