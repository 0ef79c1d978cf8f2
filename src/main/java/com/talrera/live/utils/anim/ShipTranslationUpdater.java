/*
 * Applies each value of the ship's x ValueAnimator to translationX; an ObjectAnimator drives y
 * separately, so the two combine into the ship's path.
 */
package com.talrera.live.utils.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 飞船水平位移更新
 */
final class ShipTranslationUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ImageView view;


    ShipTranslationUpdater(ImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float translationX = (Float) valueAnimator.getAnimatedValue();
        view.setTranslationX(translationX);
    }
}
