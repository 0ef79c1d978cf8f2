/*
 * Starts the haoche chain, and holds the line image so later steps can reach it as shineView.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.widget.ImageView;

import com.elvavan.cnmeach.common.anim.RollInAnimator;

class HaoCheStartRunnable implements Runnable {

	final HaoCheAnimView animView;
	final ImageView shineView;
	
	HaoCheStartRunnable(HaoCheAnimView animView, ImageView shineView) {
		this.animView = animView;
		this.shineView = shineView;
	}
	
	public void run() {
		// Rolls the content layout in for 800 ms, then hands control to HaoCheFirstStepListener.
		com.daimajia.androidanimations.library.YoYo.with(new RollInAnimator()).duration(800L)
				.onEnd(new HaoCheFirstStepListener(this)).playOn(animView.contentLayout);
	}
}
