/*
 * Shows the activity's end-line view, then plays a newly requested scroll animation on it with a
 * listener that hides the line again when the animation ends.
 */
package com.elvavan.cnmeach.module.game;

import android.view.animation.AnimationSet;

class RacetrackAnimationTask implements Runnable{
    final RacetrackActivity activity;

    RacetrackAnimationTask(RacetrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showView(activity.endLine);
        AnimationSet scrollAnimation = activity.createScrollAnimation();
        scrollAnimation.setAnimationListener(new RacetrackAnimationEndListener(this));
        activity.showAnimated(activity.endLine, scrollAnimation);
    }

}
