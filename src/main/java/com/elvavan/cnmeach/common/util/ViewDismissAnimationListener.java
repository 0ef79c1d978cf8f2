/*
 * Animation listener that calls onShow on the static MyViewUtil.listener when the animation
 * starts. When it ends, it sets the view GONE and then calls onDismiss on that same listener. Both
 * calls are skipped while the listener is null.
 */
package com.elvavan.cnmeach.common.util;

import android.view.View;
import android.view.animation.Animation;

final class ViewDismissAnimationListener implements Animation.AnimationListener {
    private final View view;

    ViewDismissAnimationListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (MyViewUtil.listener != null) {
            MyViewUtil.listener.onShow();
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
    }
}
