package com.elvavan.cnmeach.common.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * When one run of the animation ends, starts it again on the same view.
 */
class HeartAnimationListener implements Animation.AnimationListener {
    final RestaurantScene scene;
    final View view;
    final AnimationSet set;

    HeartAnimationListener(RestaurantScene scene, View view, AnimationSet set) {
        this.scene = scene;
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
        scene.startHeartAnimationSet(view, set);
    }
}
