/*
 * Moves the target from its place to 180 density-scaled pixels left. Its parent must be a non-null
 * ViewGroup, because its width is read.
 */
package com.elvavan.cnmeach.common.view.animate_kiss;

import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.App;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlideOutToLeftAnimator extends BaseViewAnimator {

	@Override
	public void prepare(View target) {
		final ViewGroup container = (ViewGroup) target.getParent();
		final int movement = container.getWidth();
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "translationX", 0,
						-App.density * 180));
	}

}
