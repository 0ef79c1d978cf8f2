/*
 * Plays a fade-in-up pulse on five views of FourFragment, one after another, with overlapping
 * timing.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.anim.FadeInUpPulseAnimator;
import com.daimajia.androidanimations.library.YoYo;

class FourFragmentAnimator implements Runnable {

    final FourFragment fragment;

    FourFragmentAnimator(FourFragment fourFragment) {
        this.fragment = fourFragment;
    }

    @Override
    public void run() {
        // The views start at 0, 1000, 1500, 2300 and 3000 ms and each lasts 1500 ms. They overlap,
        // and the last one ends 4500 ms after run.
        YoYo.with(new FadeInUpPulseAnimator()).duration(1500L).playOn(fragment.renwuBack1);
        YoYo.with(new FadeInUpPulseAnimator()).delay(1000L).duration(1500L).playOn(fragment.renwuBack2);
        YoYo.with(new FadeInUpPulseAnimator()).delay(1500L).duration(1500L).playOn(fragment.renwuBack3);
        YoYo.with(new FadeInUpPulseAnimator()).delay(2300L).duration(1500L).playOn(fragment.renwuBack4);
        YoYo.with(new FadeInUpPulseAnimator()).delay(3000L).duration(1500L).playOn(fragment.renwuBack5);
    }
}
