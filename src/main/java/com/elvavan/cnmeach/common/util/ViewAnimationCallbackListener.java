/*
 * Animation listener for a view that hides when the animation ends. At start it calls onShow on
 * the static MyViewUtil.listener and then on the given callback. At end it sets the view GONE and
 * calls onDismiss on both in the same order. Either listener may be null and is then skipped.
 */
package com.elvavan.cnmeach.common.util;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.view.listener.DialogListener;

final class ViewAnimationCallbackListener implements Animation.AnimationListener {
    private final DialogListener callback;
    private final View view;

    ViewAnimationCallbackListener(final DialogListener callback, final View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (MyViewUtil.listener != null) {
            MyViewUtil.listener.onShow();
        }
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
        if (MyViewUtil.listener != null) {
            MyViewUtil.listener.onDismiss();
        }
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
