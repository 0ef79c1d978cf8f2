package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后重置布局参数并重新播放
 */
final class LayoutRestoreListener implements Animation.AnimationListener {
	final View _view;
	final boolean _firstFlag;
	final boolean _secondFlag;

	LayoutRestoreListener(View view, boolean firstFlag, boolean secondFlag) {
		_view = view;
		_firstFlag = firstFlag;
		_secondFlag = secondFlag;

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Layout params are reset before replaying, so each loop starts from the same layout. A
		// new animation is built from the same two flags, so the loop never ends on its own.
		_view.setLayoutParams(AnimationUtils.getLoopLayoutParams());
		AnimationUtils.playAnimation(_view, AnimationUtils.createAnimation(_firstFlag, _secondFlag), _firstFlag, _secondFlag);
	}

}
