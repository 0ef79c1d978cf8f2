/*
 * Makes the view visible while the watched animation plays and invisible when it ends, then starts
 * the stored button animation through AnimationUtils.animateButton. INVISIBLE keeps the view's
 * space in the layout, unlike GONE.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;

/**
 * 动画开始时显示视图，结束时隐藏视图并播放按钮动画
 */
final class ShowThenHideAndResetListener implements Animation.AnimationListener {
	final View _view;
	final ImageButton _button;
	final AnimationSet _animationSet;

	ShowThenHideAndResetListener(View view, ImageButton button, AnimationSet animationSet) {
		_view = view;
		_button = button;
		_animationSet = animationSet;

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
		AnimationUtils.animateButton(_button, _animationSet);
	}

}
