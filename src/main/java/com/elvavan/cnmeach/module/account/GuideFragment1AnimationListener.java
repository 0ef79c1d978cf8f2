package com.elvavan.cnmeach.module.account;

import com.daimajia.androidanimations.library.b_2;
import com.nineoldandroids.animation.Animator;

/**
 * Animation listener for GuideFragment1 whose callback does nothing.
 */
class GuideFragment1AnimationListener implements b_2.b_3 {
	final GuideFragment1 fragment;

	GuideFragment1AnimationListener(GuideFragment1 guideFragment1) {
		fragment = guideFragment1;
	}

	@Override
	public void a(Animator animator) {

	}
}
