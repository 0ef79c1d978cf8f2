package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.talrera.live.application.TalreraApplication;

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
        // Counting down to zero ends the chain and posts the done event. The next flight starts
        // 2 seconds later, posted to the UI thread, which stays free meanwhile.
        TalreraApplication.handler.postDelayed(() -> AnimationUtils.playPlaneTimes(context, count - 1), 2000);
    }
}
