package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.talrera.live.application.TalreraApplication;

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
        // The count drops by one each pass; at zero the done event is posted. The next pass
        // starts 2 seconds later, posted to the UI thread, which stays free meanwhile.
        TalreraApplication.handler.postDelayed(() -> AnimationUtils.playShipTimes(context, count - 1), 2000);
    }
}
