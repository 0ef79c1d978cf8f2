package com.elvavan.cnmeach.module.account;

import com.daimajia.androidanimations.library.b_2;
import com.nineoldandroids.animation.Animator;

/**
 * Animation listener for GuideFragment2 whose callback does nothing.
 */
class GuideFragment2AnimationListener implements b_2.b_3 {
	final GuideFragment2 fragment;

	GuideFragment2AnimationListener(GuideFragment2 guideFragment2) {
		fragment = guideFragment2;
	}

	@Override
	public void a(Animator animator) {

	}
}
