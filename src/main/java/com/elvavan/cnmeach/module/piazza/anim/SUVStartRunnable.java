/*
 * Starts the SUV chain, and holds the view and the three children that every later step reaches
 * through its owner links.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.common.anim.RollInAnimator;

class SUVStartRunnable implements Runnable {

	final SUVAnimView animView;
	/**
	 * The content view is the target of both the roll-in and the final diagonal slide.
	 */
	final View contentView;
	/**
	 * loveView1 is the left heart and loveView2 the right; the wing listeners and hide listeners
	 * rely on this pairing.
	 */
	final ImageView loveView1;
	final ImageView loveView2;
	
	SUVStartRunnable(SUVAnimView animView, View contentView, ImageView loveView1, ImageView loveView2) {
		this.animView = animView;
		this.contentView = contentView;
		this.loveView1 = loveView1;
		this.loveView2 = loveView2;
	}
	
	/**
	 * Rolls contentView in for 800 ms, then hands control to SUVFirstStepListener with this
	 * runnable as its owner.
	 */
	public void run() {
		//第一步，翻车
		com.daimajia.androidanimations.library.YoYo.with(new RollInAnimator()).duration(800L)
				.onEnd(new SUVFirstStepListener(this)).playOn(contentView);
	}
}
