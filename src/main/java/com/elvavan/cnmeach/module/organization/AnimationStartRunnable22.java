/*
 * Wraps an adapter and a frame-animation drawable so that starting the animation can be queued as
 * a Runnable and done later.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable22 implements Runnable {
    final OrganizationWeiWangRankDetailsAdapter adapter;
    final AnimationDrawable background;

    AnimationStartRunnable22(OrganizationWeiWangRankDetailsAdapter orgAdapter,
                             AnimationDrawable background) {
        this.adapter = orgAdapter;
        this.background = background;
    }

    @Override
    public void run() {
        // A null drawable is skipped, so running this never throws a NullPointerException.
        if (background != null)
            background.start();
    }
}
