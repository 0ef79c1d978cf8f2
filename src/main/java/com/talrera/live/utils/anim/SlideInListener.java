/*
 * Links SlideInAnimation's set to the caller: the owner's view becomes visible as the slide
 * starts, and the end goes to whatever listener the owner holds at that moment, if any.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 进入监听器
 */

class SlideInListener extends AnimatorListenerAdapter {
    final SlideInAnimation owner;

    SlideInListener(SlideInAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {//开始打开
        owner.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (owner.getListener() != null) {
            owner.getListener().onAnimationEnd(animator);
        }
    }
}
