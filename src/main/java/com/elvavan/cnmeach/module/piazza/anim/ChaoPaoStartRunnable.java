package com.elvavan.cnmeach.module.piazza.anim;

import android.widget.ImageView;

import com.elvavan.cnmeach.common.anim.RollInAnimator;

/**
 * Starts step one: an 800 ms roll-in of contentLayout, with the next step chained on its end.
 */
class ChaoPaoStartRunnable implements Runnable {

	final ChaoPaoAnimView animView;
	final ImageView shineView;
	
	ChaoPaoStartRunnable(ChaoPaoAnimView animView, ImageView shineView) {
		this.animView = animView;
		this.shineView = shineView;
	}
	
	public void run() {
		//第一步，翻车
		com.daimajia.androidanimations.library.b_2.a(new RollInAnimator()).a(800L)
				.a(new ChaoPaoFirstStepListener(this)).a(animView.contentLayout);
	}
}
