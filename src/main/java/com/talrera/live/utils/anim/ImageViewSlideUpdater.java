/*
 * On each frame, copies the animator's current value into the image view's horizontal translation.
 * The animator must produce Float values or the cast fails.
 */
package com.talrera.live.utils.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

final class ImageViewSlideUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ImageView imageView;

    ImageViewSlideUpdater(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        imageView.setTranslationX((Float) animation.getAnimatedValue());
    }
}
