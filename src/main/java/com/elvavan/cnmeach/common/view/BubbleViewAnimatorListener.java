package com.elvavan.cnmeach.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * A bubble that has floated to the top is taken out of the view.
 */
class BubbleViewAnimatorListener extends AnimatorListenerAdapter {
    final BubbleView view;
    final ImageView child;

    BubbleViewAnimatorListener(BubbleView view, ImageView child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.removeView(child);
    }
}
