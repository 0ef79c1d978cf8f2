/*
 * Hides the owning task's activity end-line view once the scroll animation it listens to finishes,
 * so the line disappears after playing.
 */
package com.elvavan.cnmeach.module.game;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class RacetrackAnimationEndListener extends AnimationListenerAdapter {
    final RacetrackAnimationTask owner;

    RacetrackAnimationEndListener(RacetrackAnimationTask task) {
        super();
        owner = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.activity.goneView(owner.activity.endLine);
    }
}
