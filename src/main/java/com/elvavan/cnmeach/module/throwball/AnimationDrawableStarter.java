/*
 * Starts the frame animation held as the background of the activity's person image, if that view
 * exists. The cast requires that background to be an AnimationDrawable.
 */
package com.elvavan.cnmeach.module.throwball;

import android.graphics.drawable.AnimationDrawable;

class AnimationDrawableStarter implements Runnable {

    final NewThrowBallIndexActivity1 activity;

    AnimationDrawableStarter(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.personImage != null) {
            AnimationDrawable anim = (AnimationDrawable) activity.personImage.getBackground();
            if (anim != null) anim.start();
        }
    }

}
