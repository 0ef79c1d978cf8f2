/*
 * Runs when a YoYo animation finishes. It posts AnimationUtils' end runnable to the UI handler,
 * then finishes the stored context, which must be an Activity or the cast throws.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

/**
 * 用于结束Activity
 */
final class FinishActivityCallback implements YoYo.AnimatorCallback {

    final Context context;

    FinishActivityCallback(Context context) {
        this.context = context;
    }

    @Override
    public void call(Animator animator) {
        AnimationUtils.uiHandler.post(AnimationUtils.animationEndRunnable);
        ((Activity) context).finish();
    }

}
