package com.elvavan.cnmeach.module.task;

import android.view.animation.Animation;

/**
 * When the treasure reel has risen, the mission's details open.
 */
class TreasureAnimationListener implements Animation.AnimationListener {
    final XmissionActivity activity;

    TreasureAnimationListener(XmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.goToMissionDetail();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
