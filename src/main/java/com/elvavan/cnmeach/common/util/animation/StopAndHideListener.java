/*
 * When the watched animation ends, hides the view with INVISIBLE and removes
 * AnimationUtils.pendingTask and followUpTask from buttonHandler so neither runs later. It then
 * starts the stored button animation.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;

/**
 * 动画结束后隐藏视图，取消待执行的任务并播放按钮动画
 */
final class StopAndHideListener implements Animation.AnimationListener {
	final View _view;
	final ImageButton _button;
	final AnimationSet _animationSet;

	StopAndHideListener(View view, ImageButton button, AnimationSet animationSet) {
		_view = view;
		_button = button;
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
		_view.setVisibility(View.INVISIBLE);

		// removeCallbacks drops only queued posts of these exact Runnable objects. A task that is
		// already running is not stopped.
		AnimationUtils.buttonHandler.removeCallbacks(AnimationUtils.pendingTask);
		AnimationUtils.buttonHandler.removeCallbacks(AnimationUtils.followUpTask);
		AnimationUtils.animateButton(_button, _animationSet);
	}

}
