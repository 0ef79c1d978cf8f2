package com.elvavan.cnmeach.common.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * When one run of the animation ends, starts it again on the same view.
 */
class AnimOgleFlowerAnimationListener implements Animation.AnimationListener {
    final AnimOgleFlower flower;
    final View view;
    final AnimationSet set;

    AnimOgleFlowerAnimationListener(AnimOgleFlower flower, View view, AnimationSet set) {
        this.flower = flower;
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
        flower.playAnimation(view, set);
    }
}
