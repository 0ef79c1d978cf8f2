/*
 * Shifts a view horizontally by a caller-given pixel offset while keeping it fully opaque.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.view.ViewHelper;

public class SlideXOffsetAnimator extends BaseViewAnimator {
    private int offsetX ;

	public SlideXOffsetAnimator(int offsetX) {
		super();
		this.offsetX = offsetX;
	}

	@Override
	public void reset(View target) {
		super.reset(target);
		ViewHelper.setAlpha(target,0);

	}

	@Override
	public void prepare(final View target) {

		// reset sets alpha to 0, and this constant 1-to-1 alpha animator brings the view back to
		// full opacity for the whole run; the Y animator holds at 0.
		getAnimatorAgent().playTogether(
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationX", 0,offsetX),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", 0,0),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target,"alpha",1,1));
	}

}
