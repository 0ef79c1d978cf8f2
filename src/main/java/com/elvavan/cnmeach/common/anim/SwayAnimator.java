/*
 * Rocks a view gently between -3 and 3 degrees about the bottom-left corner inside its bottom
 * padding, keeping that pivot fixed with equal-valued pivot animators.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SwayAnimator extends BaseViewAnimator {
	

	public SwayAnimator() {
	
	}

	@Override
	public void prepare(View target) {
		// Height 60 with padding 6 gives a pivot Y of 54.
		float pivotY = target.getHeight() - target.getPaddingBottom();
		getAnimatorAgent().playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "rotation", -3, 3),com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "pivotX",0, 0),com.nineoldandroids.animation.ObjectAnimator.ofFloat(target,"pivotY",pivotY,pivotY));	
		
	}
}
