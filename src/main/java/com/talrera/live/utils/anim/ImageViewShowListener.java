/*
 * Sets the image view to VISIBLE when its animator starts, so callers can keep it hidden until
 * then. No other animator events are handled.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ImageViewShowListener extends AnimatorListenerAdapter {
    final ImageView imageView;

    ImageViewShowListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        imageView.setVisibility(View.VISIBLE);
    }
}
