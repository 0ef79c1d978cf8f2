/*
 * Fades a view in while it rises by its own measured height, then pulses it up to 130% scale and
 * back. The two phases are separate sets chained with playSequentially, so the pulse begins only
 * after the fade-in ends.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public class FadeInUpPulseAnimator extends BaseViewAnimator {

	@Override
	public void reset(View target) {
		super.reset(target);
		ViewHelper.setAlpha(target, 0);

	}

	@Override
	protected void prepare(View target) {

		AnimatorSet fadein = new AnimatorSet();

		// A measured height of 200 means the view starts 200 px below its layout position and
		// settles at 0.
		fadein.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "alpha", 0, 1), com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(target, "translationY", target.getMeasuredHeight(), 0));

		AnimatorSet pulse = new AnimatorSet();

		pulse.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.3f, 1f), com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(target, "scaleY", 1f, 1.3f, 1f));

		getAnimatorAgent().playSequentially(fadein, pulse);

	}
}
