/*
 * At each end, puts the loop layout params back on the view and plays a fresh animation built from
 * the same direction and range flags. The view therefore keeps animating with the toRight and
 * longRange settings chosen at construction.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后重置布局参数并重新播放
 */
final class LayoutRestoreListener implements Animation.AnimationListener {
	final View _view;
	final boolean _toRight;
	final boolean _longRange;

	LayoutRestoreListener(View view, boolean toRight, boolean longRange) {
		_view = view;
		_toRight = toRight;
		_longRange = longRange;

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		_view.setLayoutParams(AnimationUtils.getLoopLayoutParams());
		AnimationUtils.playAnimation(_view, AnimationUtils.createAnimation(_toRight, _longRange), _toRight, _longRange);
	}

}
