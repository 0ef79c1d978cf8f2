/*
 * When the watched animation ends, starts a wedding animation step on two views, each with its own
 * AnimationSet, and both share one JoinWeddingInfo.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import net.dalrira.JoinWeddingInfo;

final class DualWeddingAnimationEndListener implements Animation.AnimationListener {
	final View _view;
	final AnimationSet _animationSet;
	final JoinWeddingInfo _weddingInfo;
	final View _secondView;
	final AnimationSet _secondAnimationSet;

	DualWeddingAnimationEndListener(View view, AnimationSet animationSet, JoinWeddingInfo weddingInfo, View secondView, AnimationSet secondAnimationSet) {
		_view = view;
		_animationSet = animationSet;
		_weddingInfo = weddingInfo;
		_secondView = secondView;
		_secondAnimationSet = secondAnimationSet;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The first view starts before the second, and both calls receive the same weddingInfo, so
		// anything startWeddingAnimation reads from it is the same for both views.
		AnimationUtils.startWeddingAnimation(_view, _animationSet, _weddingInfo);
		AnimationUtils.startWeddingAnimation(_secondView, _secondAnimationSet, _weddingInfo);
	}

}
