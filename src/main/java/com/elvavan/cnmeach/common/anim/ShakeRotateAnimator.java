/*
 * Rocks a view between -5 and 5 degrees about its bottom-left corner.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ShakeRotateAnimator extends BaseViewAnimator {
	

	public ShakeRotateAnimator() {
	
	}
	
	@Override
	public void prepare(View target) {
		// The pivot sits above the bottom padding: height 100 with padding 10 gives 90, and the
		// pivot animators use equal start and end values to hold it fixed.
		float pivotY = target.getHeight() - target.getPaddingBottom();
		getAnimatorAgent().playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "rotation", -5, 5),com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "pivotX",0, 0),com.nineoldandroids.animation.ObjectAnimator.ofFloat(target,"pivotY",pivotY,pivotY));	
		
	}
}
