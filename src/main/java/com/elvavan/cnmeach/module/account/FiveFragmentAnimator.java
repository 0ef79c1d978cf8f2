/*
 * Plays the gift icon entrance on FiveFragment. Three icons slide and fade over 800 ms starting at
 * 0, 150 and 250 ms, and the third one's end starts the love icon sequence.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.anim.SlideFadeAnimator;
import com.daimajia.androidanimations.library.YoYo;

class FiveFragmentAnimator implements Runnable {
    final FiveFragment fragment;


    FiveFragmentAnimator(FiveFragment fiveFragment) {
        this.fragment = fiveFragment;

    }

    @Override
    public void run() {
        // The offsets are the icons' measured sizes, so this must run after layout. Before
        // measuring they are 0 and the icons do not slide.
        YoYo.with(new SlideFadeAnimator(-fragment.giftIcon1.getMeasuredWidth(), 0.0F, 0.0F, 0.0F)).duration(800L).playOn(fragment.giftIcon1);
        YoYo.with(new SlideFadeAnimator(0.0F, fragment.giftIcon2.getMeasuredHeight(), 0.0F, -80.0F)).delay(150L).duration(800L).playOn(fragment.giftIcon2);
        YoYo.with(new SlideFadeAnimator(fragment.giftIcon3.getMeasuredWidth(), 0.0F, 0.0F, -80.0F)).delay(250L).onEnd(new FiveFragmentAnimationListener(this)).duration(800L).playOn(fragment.giftIcon3);
    }

}
