/*
 * Shows the ship image when its x animator starts, so it appears as it begins entering from x
 * -400.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * 飞船开始时显示
 */

final class ShipStartListener extends AnimatorListenerAdapter {
    final ImageView view;

    ShipStartListener(ImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }
}
