package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.view.ViewHelper;

public class SlideOutRightFadeAnimator extends BaseViewAnimator {

	@Override
	public void reset(View target) {
		super.reset(target);
		ViewHelper.a(target,0);

	}

	@Override
	public void a(final View target) {
		
		// Distance is 40 converted by the library helper from the context, so it follows screen
		// density.
		int distance = com.daimajia.androidanimations.library.a_2.a(target.getContext(), 40);
		// Moves right while fading out; translationY stays at 0 for the whole run.
		getAnimatorAgent().a(
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target,"translationX",0,distance),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", 0,0),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "alpha", 1,0));
	}
}
