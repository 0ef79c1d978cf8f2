/*
 * Shifts the view sideways each frame from the animator's Float value, as translation relative to
 * layout, not absolute X.
 */
package com.talrera.live.utils.anim;

import android.animation.ValueAnimator;
import android.view.View;

final class ViewXUpdater implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    ViewXUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.setTranslationX((Float) valueAnimator.getAnimatedValue());
    }
}
