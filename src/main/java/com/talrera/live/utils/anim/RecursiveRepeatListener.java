/*
 * Repeats a pulse by recursion. Each time a round ends, it calls AnimationUtils.repeatPulse with
 * the count lowered by one and the same view, delay and follow-on listener.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 递归 pulse 监听器：每轮结束时以 remaining-1 再调 repeatPulse。
 */
final class RecursiveRepeatListener extends AnimatorListenerAdapter {

    final int remaining;
    final View view;
    final long delay;
    final AnimatorListenerAdapter nextListener;

    RecursiveRepeatListener(int remaining, View view, long delay,
                            AnimatorListenerAdapter nextListener) {
        this.remaining = remaining;
        this.view = view;
        this.delay = delay;
        this.nextListener = nextListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // No bound check is done here; the lowered count is passed on as is, so 3 becomes 2.
        AnimationUtils.repeatPulse(remaining - 1, view, delay, nextListener);
    }
}
