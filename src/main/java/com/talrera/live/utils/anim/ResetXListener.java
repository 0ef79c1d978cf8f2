package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talrera.live.utils.log.DebugLog;

/**
 * Puts the view back at its starting x when the animation ends, whatever translation it ended
 * with.
 */
final class ResetXListener extends AnimatorListenerAdapter {
    final float x;
    final View view;

    ResetXListener(float startX, View view) {
        this.x = startX;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        DebugLog.error("end" + x);
        view.setX(x);
    }
}
