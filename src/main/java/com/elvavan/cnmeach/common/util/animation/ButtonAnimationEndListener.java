/*
 * Chains animations. When the watched animation ends, this listener starts a linked animation on
 * one view and then a button animation, passing AnimationUtils the views and sets it was given. It
 * keeps no state of its own beyond these references.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;

/**
 * 动画结束后同时开启视图动画和按钮动画
 */
final class ButtonAnimationEndListener implements Animation.AnimationListener {
	final View firstView;
	final AnimationSet firstAnimation;
	final View secondView;
	final View thirdView;
	final AnimationSet secondAnimation;
	final ImageButton button;
	final AnimationSet thirdAnimation;

	/**
	 * view1 becomes firstView, view2 becomes secondView and view3 becomes thirdView. The linked
	 * step gets firstAnimation, and the button step gets secondAnimation, the button and
	 * thirdAnimation.
	 */
	ButtonAnimationEndListener(View view1, AnimationSet firstAnimation,
			View view2, View view3, AnimationSet secondAnimation,
			ImageButton button, AnimationSet thirdAnimation) {
		this.firstView = view1;
		this.firstAnimation = firstAnimation;
		this.secondView = view2;
		this.thirdView = view3;
		this.secondAnimation = secondAnimation;
		this.button = button;
		this.thirdAnimation = thirdAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AnimationUtils.startLinkedAnimation(firstView, firstAnimation, secondView);

		AnimationUtils.startButtonAnimation(thirdView, secondAnimation, button, thirdAnimation);

	}

}
