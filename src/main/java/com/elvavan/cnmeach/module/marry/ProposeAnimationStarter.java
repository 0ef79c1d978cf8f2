package com.elvavan.cnmeach.module.marry;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts the frame animation set as the background of weddingSpecialText, if it has one.
 */
class ProposeAnimationStarter implements Runnable {
    final ProposeActivity activity;

    ProposeAnimationStarter(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The background is read when this runs, not when it is built, so it is posted after the
        // view is set up.
        activity.flashAnimation = (AnimationDrawable) activity.weddingSpecialText.getBackground();
        if (activity.flashAnimation != null) {
            activity.flashAnimation.start();
        }
    }
}
