/*
 * Each frame, sets the view's translation X to the animator's value, which must be a Float or the
 * cast throws.
 */
package com.talrera.live.utils.anim;

import android.animation.ValueAnimator;
import android.view.View;

final class ViewSlideUpdater implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    ViewSlideUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setTranslationX((Float) animator.getAnimatedValue());
    }
}
