/*
 * YoYo animator callback tied to a GuideFragment1. Its call method receives the Animator and
 * performs no action, so attaching it changes nothing.
 */
package com.elvavan.cnmeach.module.account;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class GuideFragment1AnimationListener implements YoYo.AnimatorCallback {
	final GuideFragment1 fragment;

	GuideFragment1AnimationListener(GuideFragment1 guideFragment1) {
		fragment = guideFragment1;
	}

	@Override
	public void call(Animator animator) {

	}
}
