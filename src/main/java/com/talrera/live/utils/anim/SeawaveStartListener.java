/*
 * Shows the ship image when the crossing animator starts; with repeatCount set, that start is
 * reported once, not on each repeat.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * 海浪中的船开始时显示
 */

final class SeawaveStartListener extends AnimatorListenerAdapter {
    final ImageView view;

    SeawaveStartListener(ImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
