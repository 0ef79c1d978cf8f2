package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

/**
 * 用于结束Activity
 */
final class FinishActivityCallback implements YoYo.AnimatorCallback {

    final Context _context;

    FinishActivityCallback(Context context) {
        _context = context;
    }

    /**
     * Runs when the YoYo animation ends. It queues the shared end runnable on the UI handler, then
     * finishes the host. The cast assumes the stored context is an Activity.
     */
    @Override
    public void call(Animator animator) {
        AnimationUtils.uiHandler.post(AnimationUtils.animationEndRunnable);
        ((Activity) _context).finish();
    }

}
