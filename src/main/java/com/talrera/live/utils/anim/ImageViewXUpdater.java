/*
 * Moves the image view sideways each frame by setting its translation X to the animator's Float
 * value. The shift is relative to its layout position, not an absolute X.
 */
package com.talrera.live.utils.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

final class ImageViewXUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ImageView imageView;

    ImageViewXUpdater(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        imageView.setTranslationX((Float) animation.getAnimatedValue());
    }
}
