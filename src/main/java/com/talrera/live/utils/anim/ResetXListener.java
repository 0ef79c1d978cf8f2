/*
 * Puts the view back at a stored absolute X position when its animator ends, after logging that
 * position, so a slide can be replayed from the same start.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talrera.live.utils.log.DebugLog;

final class ResetXListener extends AnimatorListenerAdapter {
    final float startX;
    final View view;

    ResetXListener(float startX, View view) {
        this.startX = startX;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        DebugLog.error("end" + startX);
        view.setX(startX);
    }
}
