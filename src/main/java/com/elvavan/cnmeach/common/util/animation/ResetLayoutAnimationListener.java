/*
 * When the watched animation ends, hides the view with GONE, removes its finished animation and
 * applies the default layout params from AnimationUtils. It then hands the view and the stored set
 * to restartLayoutAnimation, so the next run begins from the default layout.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * 隐藏视图并清除动画，重置布局参数后重新播放
 */
final class ResetLayoutAnimationListener implements Animation.AnimationListener {
    final View _view;
    final AnimationSet _animationSet;

    ResetLayoutAnimationListener(View view, AnimationSet animationSet) {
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
        AnimationUtils.restartLayoutAnimation(_view, _animationSet);
    }

}
