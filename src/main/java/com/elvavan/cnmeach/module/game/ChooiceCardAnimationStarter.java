/*
 * Starts the frame animation set as a view's background when run; a null background is skipped,
 * and any other background type throws ClassCastException.
 */
package com.elvavan.cnmeach.module.game;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class ChooiceCardAnimationStarter implements Runnable {

    final ChooiceCardActivity activity;
    final View view;

    ChooiceCardAnimationStarter(ChooiceCardActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        // The cast is unchecked, so the view must carry an AnimationDrawable background or nothing
        // at all.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        if (animationDrawable != null)
            animationDrawable.start();
    }
}
