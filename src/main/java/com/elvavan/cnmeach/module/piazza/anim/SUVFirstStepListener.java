package com.elvavan.cnmeach.module.piazza.anim;

import android.view.View;

import com.elvavan.cnmeach.common.anim.SlideFadeAnimator;
import com.elvavan.cnmeach.common.anim.SlideInDiagonalAnimator;
import com.daimajia.androidanimations.library.b_2.b_3;
import com.nineoldandroids.animation.Animator;

/**
 * After the roll-in: the badge shows, the exit starts at 2000 ms, and the two hearts run their own
 * 1000 ms fades.
 */
class SUVFirstStepListener implements b_3 {

	final SUVStartRunnable owner;
	
	SUVFirstStepListener(SUVStartRunnable owner) {
		this.owner = owner;
	}

	public void a(Animator animator) {
		//第二步，展示酷和爱心
		owner.animView.coolView.setVisibility(View.VISIBLE);
		com.daimajia.androidanimations.library.b_2.a(new SlideInDiagonalAnimator()).b(2000L).a(800L)
				.a(new SUVCallbackListener(this)).a(owner.contentView);
		owner.animView.postDelayed(new SUVHideRunnable(this), 2000);
		
		
        // The left heart gets a negative x offset and the right heart a positive one, so they fan
        // outward; both share the -60 y offset.
        com.daimajia.androidanimations.library.b_2.a(new SlideFadeAnimator(0.0F, 30.0F, -60.0F, -60.0F)).a(1000L)
                .a(new SUVLeftWingListener(this)).a(owner.loveView1);

        com.daimajia.androidanimations.library.b_2.a(new SlideFadeAnimator(0.0F, 30.0F, 60.0F, -60.0F)).a(1000L)
                .a(new SUVRightWingListener(this)).a(owner.loveView2);
	}
}
