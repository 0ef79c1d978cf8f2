/*
 * Starts the frame animation set as a view's background when run; a view with no background is
 * left alone.
 */
package com.elvavan.cnmeach.module.game;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class BackgroundAnimationStarter implements Runnable{
    final RacetrackActivity activity;
    final View view;

    BackgroundAnimationStarter(RacetrackActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        AnimationDrawable backgroundAnimation = (AnimationDrawable) view.getBackground();
        // getBackground returns null when the view has no background, so start is skipped then.
        if (backgroundAnimation != null) {
            backgroundAnimation.start();
        }
    }
}
