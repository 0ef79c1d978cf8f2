/*
 * YoYo animator callback tied to a GuideFragment2. Its call method receives the Animator and
 * performs no action, so attaching it changes nothing.
 */
package com.elvavan.cnmeach.module.account;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class GuideFragment2AnimationListener implements YoYo.AnimatorCallback {
	final GuideFragment2 fragment;

	GuideFragment2AnimationListener(GuideFragment2 guideFragment2) {
		fragment = guideFragment2;
	}

	@Override
	public void call(Animator animator) {

	}
}
