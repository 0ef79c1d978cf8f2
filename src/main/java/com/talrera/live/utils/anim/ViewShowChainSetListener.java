/*
 * Shows the view when its animator starts and relays start and end to an optional delegate. It
 * always hands the delegate the stored AnimatorSet in place of the animator that actually fired. A
 * null delegate just skips the relay.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/** 开始时显示 view，并以 set 为参数把 start/end 转发给 delegate */
final class ViewShowChainSetListener extends AnimatorListenerAdapter {

    final View view;
    final AnimatorListenerAdapter delegate;
    final AnimatorSet set;

    ViewShowChainSetListener(View view, AnimatorListenerAdapter delegate, AnimatorSet set) {
        this.view = view;
        this.delegate = delegate;
        this.set = set;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        if (delegate != null) {
            delegate.onAnimationStart(set);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Nothing is hidden on end, so the view stays visible.
        if (delegate != null) {
            delegate.onAnimationEnd(set);
        }
    }
}
