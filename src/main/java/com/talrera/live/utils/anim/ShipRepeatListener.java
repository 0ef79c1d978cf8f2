package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

/**
 * 飞船重复显示监听
 */

final class ShipRepeatListener extends AnimatorListenerAdapter {
    final int count;
    final Context context;

    ShipRepeatListener(int count, Context context) {
        this.count = count;
        this.context = context;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // Blocks the callback thread for 2 seconds between ship passes.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The count drops by one each pass; at zero the done event is posted.
        AnimationUtils.playShipTimes(context, count - 1);
    }
}
