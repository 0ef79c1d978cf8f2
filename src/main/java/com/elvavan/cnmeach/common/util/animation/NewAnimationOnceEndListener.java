/*
 * At the end of a beginner animation, hides and clears the given view and increments the shared
 * newAnimationOnceCount. Once the count reaches 1, it also hides the shared newAnimationView and
 * finishes any open NewAnimationActivity.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.module.animation.NewAnimationActivity;

/**
 * 新手动画结束1次后关闭新手动画页面
 */
final class NewAnimationOnceEndListener implements Animation.AnimationListener {
	final View _view;

	NewAnimationOnceEndListener(View view) {
		_view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		_view.setVisibility(View.GONE);// 隐藏
		_view.clearAnimation();
		AnimationUtils.newAnimationOnceCount += 1;
		// The test runs after the increment, so starting from zero the very first end already
		// closes the page. Every later end passes the test as well.
		if (AnimationUtils.newAnimationOnceCount >= 1) {
			if (AnimationUtils.newAnimationView != null) {
				AnimationUtils.newAnimationView.setVisibility(View.GONE);
				AnimationUtils.newAnimationView.clearAnimation();
			}
			if (NewAnimationActivity.instance != null) {
				NewAnimationActivity.instance.finish();
			}
		}
	}
}
