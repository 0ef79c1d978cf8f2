package com.elvavan.cnmeach.module.piazza.anim;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.common.anim.SlideInDiagonalAnimator;
import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * After the roll-in: shows the badge and line shine, and queues an 800 ms exit starting at 2000
 * ms.
 */
class HaoCheFirstStepListener implements b_3 {

	final HaoCheStartRunnable owner;
	
	HaoCheFirstStepListener(HaoCheStartRunnable owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		//第二步，展示酷和闪光点
		owner.animView.coolView.setVisibility(View.VISIBLE);
		com.daimajia.androidanimations.library.b_2.a(new SlideInDiagonalAnimator()).b(2000L).a(800L)
				.a(new HaoCheEndListener(this)).a(owner.animView.contentLayout);
		owner.shineView.setVisibility(View.VISIBLE);
	    final AnimationDrawable shineAnim = (AnimationDrawable) owner.shineView.getBackground();
	    shineAnim.start();
	    // The 2000 ms delay matches the exit's start delay, so the decorations vanish as the car
	    // leaves.
	    owner.animView.postDelayed(new HaoCheHideRunnable(this), 2000);
	}
}
