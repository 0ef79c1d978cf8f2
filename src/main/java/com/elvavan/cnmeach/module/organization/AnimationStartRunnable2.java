/*
 * Holds a frame-animation drawable so its start can be passed around as a Runnable and done when
 * run() is called, not at construction.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.drawable.AnimationDrawable;

// Starts the frame animation once posted
class AnimationStartRunnable2 implements Runnable {
    final OrganizationWeiWangRankDetailsAdapter adapter;
    final AnimationDrawable background;

    AnimationStartRunnable2(OrganizationWeiWangRankDetailsAdapter orgAdapter,
                            AnimationDrawable background) {
        this.adapter = orgAdapter;
        this.background = background;
    }

    @Override
    public void run() {
        // A null background is skipped, so running this with no drawable does nothing and doesn't
        // throw.
        if (background != null)
            background.start();
    }
}
