/*
 * At the end of a beginner animation, hides and clears the given view and increments the shared
 * newAnimationThreeCount. From the third counted end onward, it hides the shared newAnimationView
 * and finishes any open NewAnimationActivity.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.module.animation.NewAnimationActivity;

/**
 * 新手动画结束3次后关闭新手动画页面
 */
final class NewAnimationThreeEndListener implements Animation.AnimationListener {
	final View _view;

	NewAnimationThreeEndListener(View view) {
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
		AnimationUtils.newAnimationThreeCount += 1;
		// The counter is static and is not reset here. Starting from zero, the third end is the
		// first to close the page, and every later end repeats the null-checked close.
		if (AnimationUtils.newAnimationThreeCount >= 3) {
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
