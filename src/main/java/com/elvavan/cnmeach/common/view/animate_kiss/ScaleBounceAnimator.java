/*
 * Scales the target to 110% on both axes and back to 100%, with both animations played together.
 */
package com.elvavan.cnmeach.common.view.animate_kiss;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class ScaleBounceAnimator extends BaseViewAnimator {

	@Override
	public void prepare(View target) {
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "scaleY", 1, 1.1f, 1),
				ObjectAnimator.ofFloat(target, "scaleX", 1, 1.1f, 1));
	}

}
