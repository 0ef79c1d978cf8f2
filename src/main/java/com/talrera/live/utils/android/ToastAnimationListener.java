/*
 * Links the top toast's animation to ToastEventListener. When the animation starts it reports the
 * toast as shown. When it ends it hides the view with GONE and reports the toast as hidden. The
 * listener is read from MyToastUtil at each event.
 */
package com.talrera.live.utils.android;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class ToastAnimationListener implements Animation.AnimationListener {
    final TextView toastView;

    ToastAnimationListener(TextView toastView) {
        this.toastView = toastView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (MyToastUtil.toastEventListener != null) {
            MyToastUtil.toastEventListener.onToastShow();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE is needed because the animation set does not keep its end state.
        toastView.setVisibility(View.GONE);
        if (MyToastUtil.toastEventListener != null) {
            MyToastUtil.toastEventListener.onToastHide();
        }
    }
}
