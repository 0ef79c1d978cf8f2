package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

/**
 * 飞机重复显示监听
 */

final class PlaneRepeatListener extends AnimatorListenerAdapter {
    final int count;
    final Context context;

    PlaneRepeatListener(int count, Context context) {
        this.count = count;
        this.context = context;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // Sleeping here blocks the thread that delivers the end callback for 2 seconds before
            // the next flight.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Counting down to zero ends the chain and posts the done event.
        AnimationUtils.playPlaneTimes(context, count - 1);
    }
}
