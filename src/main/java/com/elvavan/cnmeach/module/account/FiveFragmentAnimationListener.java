/*
 * Runs when the third gift icon's animation in FiveFragmentAnimator ends. It then slides and fades
 * the fragment's five love icons in a staggered sequence.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.anim.SlideFadeAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class FiveFragmentAnimationListener implements YoYo.AnimatorCallback {

    final FiveFragmentAnimator parent;

    FiveFragmentAnimationListener(FiveFragmentAnimator fiveFragmentAnimator) {
        this.parent = fiveFragmentAnimator;
    }

    @Override
    public void call(Animator animator) {
        // The icons start at 150, 0, 300, 450 and 600 ms in the order icon 2, 3, 1, 4, 5. Each
        // lasts 500 ms, so the last ends 1100 ms after the callback.
        YoYo.with(new SlideFadeAnimator(-60.0F, -90.0F)).delay(150L).duration(500L).playOn(parent.fragment.loveIcon2);
        YoYo.with(new SlideFadeAnimator(15.0F, -70.0F)).duration(500L).playOn(parent.fragment.loveIcon3);
        YoYo.with(new SlideFadeAnimator(-20.0F, -130.0F)).delay(300L).duration(500L).playOn(parent.fragment.loveIcon1);
        YoYo.with(new SlideFadeAnimator(30.0F, -90.0F)).delay(450L).duration(500L).playOn(parent.fragment.loveIcon4);
        YoYo.with(new SlideFadeAnimator(30.0F, -90.0F)).delay(600L).duration(500L).playOn(parent.fragment.loveIcon5);
    }
}
