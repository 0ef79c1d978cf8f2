/*
 * Makes the view visible as its animator starts, so it can stay hidden until then. Other events
 * use the adapter's empty defaults.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewShowListener extends AnimatorListenerAdapter {
    final View view;

    ViewShowListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }
}
