/*
 * Hides the start icon when the animation it is attached to ends.
 */
package com.elvavan.cnmeach.module.game;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class RobberAnimationEndListener extends AnimationListenerAdapter {

    final RobberActivity activity;

    RobberAnimationEndListener(RobberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.goneView(activity.startIcon);
    }
}
