/*
 * Moves a view diagonally down and right from its layout position, horizontally by its own right
 * edge and vertically by half of it.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.Animator;

public class SlideInDiagonalAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {
		// With a right edge of 401, integer division gives a Y end of 200.
		getAnimatorAgent().playTogether(new Animator[] { com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationX",
				0,target.getRight()),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", 0,target.getRight()/2),
		});
	}

}
