/*
 * Hides the given view through the racetrack activity's goneView once the animation it listens to
 * ends.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class ViewSettleListener extends AnimationListenerAdapter {
    final RacetrackActivity activity;
    final View view;

    ViewSettleListener(RacetrackActivity racetrackActivity, View animatedView) {
        activity = racetrackActivity;
        view = animatedView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end event hides the view; the start and repeat events are left to the adapter.
        activity.goneView(view);
    }
}
