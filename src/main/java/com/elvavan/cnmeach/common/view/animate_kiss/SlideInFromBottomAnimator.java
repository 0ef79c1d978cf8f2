/*
 * Slides the target up from one view height below into place while moving it 150 density-scaled
 * pixels right. Its parent must be a non-null ViewGroup.
 */
package com.elvavan.cnmeach.common.view.animate_kiss;

import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.App;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlideInFromBottomAnimator extends BaseViewAnimator {

	@Override
	public void prepare(View target) {
		ViewGroup container = (ViewGroup) target.getParent();
		int movement = container.getWidth() - target.getLeft();
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "translationX", 0,
						App.density * 150),
				ObjectAnimator.ofFloat(target, "translationY",
						target.getHeight(), 0));
	}

}
