/*
 * Starts the chaopao chain, and carries the shine image so that later steps can reach it through
 * their owner links.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.widget.ImageView;

import com.elvavan.cnmeach.common.anim.RollInAnimator;

class ChaoPaoStartRunnable implements Runnable {

	final ChaoPaoAnimView animView;
	final ImageView shineView;
	
	ChaoPaoStartRunnable(ChaoPaoAnimView animView, ImageView shineView) {
		this.animView = animView;
		this.shineView = shineView;
	}
	
	/**
	 * Rolls the content layout in for 800 ms; its end creates ChaoPaoFirstStepListener with this
	 * runnable as owner.
	 */
	public void run() {
		//第一步，翻车
		com.daimajia.androidanimations.library.YoYo.with(new RollInAnimator()).duration(800L)
				.onEnd(new ChaoPaoFirstStepListener(this)).playOn(animView.contentLayout);
	}
}
