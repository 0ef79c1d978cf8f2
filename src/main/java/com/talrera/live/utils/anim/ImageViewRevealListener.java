/*
 * Shows the image view when its animator starts, so it can stay hidden until the animation begins.
 * End events fall to the adapter's empty defaults.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ImageViewRevealListener extends AnimatorListenerAdapter {
    final ImageView imageView;

    ImageViewRevealListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        imageView.setVisibility(View.VISIBLE);
    }
}
