package com.elvavan.cnmeach.common.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * When one run of the animation ends, starts it again on the same view.
 */
class AnimOgleAnimationListener implements Animation.AnimationListener {
    final AnimOgle ogle;
    final View view;
    final AnimationSet set;

    AnimOgleAnimationListener(AnimOgle ogle, View view, AnimationSet set) {
        this.ogle = ogle;
        this.view = view;
        this.set = set;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ogle.playAnimation(view, set);
    }
}
