/*
 * Zooms a view in from 10% scale while fading it in and moving it from a caller-given pixel offset
 * back to its layout position, with all animators running together.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ZoomInOffsetAnimator extends BaseViewAnimator {

	public ZoomInOffsetAnimator(int startX, int startY) {
		super();
		this.startX = startX;
		this.startY = startY;
	}

	private int startX = 0;
	private int startY = 0;

	@Override
	public void reset(View target) {
		super.reset(target);
		// Hidden on reset to match the alpha animator's first value of 0.
		ViewHelper.setAlpha(target,0);

	}

	@Override
	public void prepare(final View target) {
		
		
		// With startX -50 and startY 30, the view begins 50 px left and 30 px down at 10% size.
		getAnimatorAgent().playTogether(
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target,"alpha",0,1),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "scaleX", 0.1f,1),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "scaleY", 0.1f,1),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationX", startX, 0),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", startY, 0));
	}

}
