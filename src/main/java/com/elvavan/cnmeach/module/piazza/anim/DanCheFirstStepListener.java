package com.elvavan.cnmeach.module.piazza.anim;

import android.view.View;

import com.elvavan.cnmeach.common.anim.SlideInRightAnimator;
import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * Runs after the slide-in: shows the badge, then slides out after a 2000 ms delay for 1500 ms.
 */
class DanCheFirstStepListener implements b_3 {

	final DanCheStartRunnable owner;
	
	DanCheFirstStepListener(DanCheStartRunnable owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		//第二步，展示酷
		owner.animView.coolView.setVisibility(View.VISIBLE);
		com.daimajia.androidanimations.library.b_2.a(new SlideInRightAnimator()).b(2000L).a(1500L)
				.a(new DanCheEndListener(this)).a(owner.animView.contentLayout);
		// Fires with the slide's 2000 ms start delay, so the badge hides as the exit begins.
		owner.animView.postDelayed(new DanCheHideRunnable(this), 2000);
	}
}
