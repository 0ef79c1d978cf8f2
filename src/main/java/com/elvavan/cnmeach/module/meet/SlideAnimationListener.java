package com.elvavan.cnmeach.module.meet;

import android.animation.Animator;

/**
 * The card slid away: the next partner is shown.
 */
class SlideAnimationListener implements Animator.AnimatorListener {
	final XieHouActivity activity;

	SlideAnimationListener(XieHouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.showNextUser();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
