/*
 * When the watched animation ends, hides the view with GONE, clears its finished animation and
 * puts back the default layout params from AnimationUtils. It then passes the view and the stored
 * set to AnimationUtils.restartAnimation for the next run.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * 用于隐藏视图，并且清除动画
 */
final class HideAndResetLayoutListener implements Animation.AnimationListener {
	final View _view;
	final AnimationSet _animationSet;

	HideAndResetLayoutListener(View view, AnimationSet animationSet) {
		_view = view;

		_animationSet = animationSet;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		_view.setVisibility(View.GONE);
		_view.clearAnimation();
		_view.setLayoutParams(AnimationUtils.getDefaultLayoutParams());
		AnimationUtils.restartAnimation(_view, _animationSet);
	}

}
