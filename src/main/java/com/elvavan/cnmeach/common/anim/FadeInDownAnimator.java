/*
 * Fades a view in while moving it down from a caller-given Y offset to 800 pixels; a listener
 * shows it at the start and sets it GONE at the end.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.view.ViewHelper;

public class FadeInDownAnimator extends BaseViewAnimator {

	public FadeInDownAnimator(int startY) {
		super();
		this.startY = startY;
	}

	/**
	 * Offset in pixels where the translationY animation starts.
	 */
	private int startY = 0;

	@Override
	public void reset(View target) {
		super.reset(target);
		ViewHelper.setAlpha(target,0);

	}

	@Override
	public void prepare(final View target) {
		
		int startY = target.getTop() + target.getHeight();
		
		getAnimatorAgent().addListener(new VisibilityToggleListener(target));
		
		getAnimatorAgent().playTogether(
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target,"alpha",0,1),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", this.startY, 800));
	}
	
}
