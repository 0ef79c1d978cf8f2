package com.elvavan.cnmeach.common.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Moves a bubble along its curve: the animated value is its x and y.
 */
class BubbleViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BubbleView view;
    final ImageView child;

    BubbleViewUpdateListener(BubbleView view, ImageView child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float[] point = (float[]) animation.getAnimatedValue();
        child.setX(point[0]);
        child.setY(point[1]);
        child.setAlpha(1 - animation.getAnimatedFraction());
    }
}
