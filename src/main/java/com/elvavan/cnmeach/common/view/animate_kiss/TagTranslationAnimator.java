/*
 * The target's tag must be an int array with at least two entries. The target moves from its place
 * to those X and Y offsets.
 */
package com.elvavan.cnmeach.common.view.animate_kiss;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class TagTranslationAnimator extends BaseViewAnimator {

	@Override
	public void prepare(View target) {
		int[] from = (int[]) target.getTag();
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "translationX", 0, from[0]),
				ObjectAnimator.ofFloat(target, "translationY", 0, from[1]));
	}

}
