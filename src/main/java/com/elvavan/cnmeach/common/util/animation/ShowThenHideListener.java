/*
 * Shows the view when the watched animation starts and hides it with INVISIBLE when it ends, so
 * the view keeps its layout space.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画开始时显示视图，结束时隐藏视图
 */
final class ShowThenHideListener implements Animation.AnimationListener {
	final View _view;

	ShowThenHideListener(View view) {
		_view = view;

	}

	@Override
	public void onAnimationStart(Animation animation) {
		_view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		_view.setVisibility(View.INVISIBLE);
	}

}
