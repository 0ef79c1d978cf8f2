/*
 * At the end of a slide-out, hides the owner's view first, reverses the stored animator so the
 * view moves back while invisible, then forwards the end to the owner's listener, if any.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideOutListener extends AnimatorListenerAdapter {
    final SlideOutAnimation owner;

    SlideOutListener(SlideOutAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.view.setVisibility(View.INVISIBLE);//显示后消失
        //让其反序执行，实现倒放
        owner.animator.reverse();
        if (owner.getListener() != null) {
            owner.getListener().onAnimationEnd(animator);
        }
    }
}
