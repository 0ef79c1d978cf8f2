/*
 * Slides a view 40 density-independent pixels to the right while fading it from opaque to
 * transparent.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.view.ViewHelper;

public class SlideOutRightFadeAnimator extends BaseViewAnimator {

	@Override
	public void reset(View target) {
		super.reset(target);
		ViewHelper.setAlpha(target,0);

	}

	@Override
	public void prepare(final View target) {
		
		// Converts 40 dp to pixels with rounding: density 2.0 gives 80.5, which is truncated to
		// 80.
		int distance = (int) (40 * target.getContext().getResources().getDisplayMetrics().density + 0.5f);
		getAnimatorAgent().playTogether(
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target,"translationX",0,distance),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", 0,0),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "alpha", 1,0));
	}
}
