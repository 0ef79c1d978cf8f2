/*
 * Copies each value of the seawave ValueAnimator onto the ship's translationX, since a plain
 * ValueAnimator changes no view property itself; x runs from -400 to 800.
 */
package com.talrera.live.utils.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 海浪中的船水平位移更新
 */
final class SeawaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ImageView view;

    SeawaveUpdateListener(ImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float translationX = (Float) valueAnimator.getAnimatedValue();
        view.setTranslationX(translationX);
    }
}
