/*
 * Hides the given view through the racetrack activity's goneView once the animation it listens to
 * ends.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class ViewRevealListener extends AnimationListenerAdapter {
    final RacetrackActivity activity;
    final View view;

    ViewRevealListener(RacetrackActivity racetrackActivity, View animatedView) {
        activity = racetrackActivity;
        view = animatedView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is hidden only at the end; the start and repeat events are left to the adapter.
        activity.goneView(view);
    }
}
