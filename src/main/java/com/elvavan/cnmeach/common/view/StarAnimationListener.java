package com.elvavan.cnmeach.common.view;

import android.view.animation.Animation;

/**
 * A star of the restaurant scene twinkles once per run; nothing follows its end.
 */
class StarAnimationListener implements Animation.AnimationListener {
    final RestaurantScene scene;

    StarAnimationListener(RestaurantScene scene) {
        this.scene = scene;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
