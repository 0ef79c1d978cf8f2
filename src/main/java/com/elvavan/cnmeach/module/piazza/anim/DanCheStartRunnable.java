/*
 * Starts the danche chain with a 1500 ms slide of the content layout.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import com.elvavan.cnmeach.common.anim.SlideInLeftAnimator;

class DanCheStartRunnable implements Runnable {

	final DanCheAnimView animView;
	
	DanCheStartRunnable(DanCheAnimView animView) {
		this.animView = animView;
	}
	
	public void run() {
		// When the slide ends, DanCheFirstStepListener is created with this runnable as owner, so
		// it can reach animView.
		com.daimajia.androidanimations.library.YoYo.with(new SlideInLeftAnimator()).duration(1500L)
				.onEnd(new DanCheFirstStepListener(this)).playOn(animView.contentLayout);
	}
}
