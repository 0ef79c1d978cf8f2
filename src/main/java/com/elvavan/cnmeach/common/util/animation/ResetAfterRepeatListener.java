/*
 * Loops an animation a bounded number of times using the shared AnimationUtils.repeatCount. Each
 * end hides the view, then either stops for good or restores the default layout and restarts
 * through restartCountedAnimation.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * 重复播放动画，结束超过400次后停止
 */
final class ResetAfterRepeatListener implements Animation.AnimationListener {
    final View _view;
    final AnimationSet _animationSet;

    ResetAfterRepeatListener(View view, AnimationSet animationSet) {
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
        AnimationUtils.repeatCount += 1;
        _view.setVisibility(View.GONE);
        // The count is incremented before the test. Starting from zero, ends 1 through 400 restart
        // the animation and the 401st clears it. The count is not reset here.
        if (AnimationUtils.repeatCount > 400) {
            _view.setVisibility(View.GONE);
            _view.clearAnimation();
        } else {
            _view.setLayoutParams(AnimationUtils.getDefaultLayoutParams());
            AnimationUtils.restartCountedAnimation(_view, _animationSet);
        }
    }
}
