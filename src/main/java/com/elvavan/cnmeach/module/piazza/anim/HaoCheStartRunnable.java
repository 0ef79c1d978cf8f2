package com.elvavan.cnmeach.module.piazza.anim;

import android.widget.ImageView;

import com.elvavan.cnmeach.common.anim.RollInAnimator;

/**
 * Starts the sequence with an 800 ms roll-in; shineView is the line image that flashes in step
 * two.
 */
class HaoCheStartRunnable implements Runnable {

	final HaoCheAnimView animView;
	final ImageView shineView;
	
	HaoCheStartRunnable(HaoCheAnimView animView, ImageView shineView) {
		this.animView = animView;
		this.shineView = shineView;
	}
	
	public void run() {
		com.daimajia.androidanimations.library.b_2.a(new RollInAnimator()).a(800L)
				.a(new HaoCheFirstStepListener(this)).a(animView.contentLayout);
	}
}
