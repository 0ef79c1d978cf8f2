/*
 * Plays a scroll animation requested from the activity on one given image view, for posting to a
 * handler or view.
 */
package com.elvavan.cnmeach.module.game;

import android.widget.ImageView;

class RacetrackViewRunnable implements Runnable{

    final ImageView view;
    final RacetrackActivity activity;

    RacetrackViewRunnable(RacetrackActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.showAnimated(view, activity.createScrollAnimation());
    }
}
