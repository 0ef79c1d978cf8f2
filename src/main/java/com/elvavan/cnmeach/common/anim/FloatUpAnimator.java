/*
 * Lifts a view 120 pixels and enlarges it to 110% with accelerating timing, then holds it there.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class FloatUpAnimator extends BaseViewAnimator {
	

	public FloatUpAnimator() {
	
	}
	
	@Override
	public void reset(View target) {
		super.reset(target);
	}

	@Override
	protected void prepare(View target) {
		getAnimatorAgent().setInterpolator(new AccelerateInterpolator());
		// Each animator has three keyframes whose last two match, so the move and growth finish at
		// the midpoint and the view rests for the second half.
		getAnimatorAgent().playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY",0,-120,-120),com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "scaleX",1f,1.1f,1.1f),com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "scaleY",1f,1.1f,1.1f));	
	}
}
