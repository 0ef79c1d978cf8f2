package com.elvavan.cnmeach.module.piazza.anim;

import com.elvavan.cnmeach.common.anim.SlideInLeftAnimator;

/**
 * Step one is a 1500 ms slide-in from the left of contentLayout.
 */
class DanCheStartRunnable implements Runnable {

	final DanCheAnimView animView;
	
	DanCheStartRunnable(DanCheAnimView animView) {
		this.animView = animView;
	}
	
	public void run() {
		com.daimajia.androidanimations.library.b_2.a(new SlideInLeftAnimator()).a(1500L)
				.a(new DanCheFirstStepListener(this)).a(animView.contentLayout);
	}
}
