/*
 * Inflates anim_start_view, keeps three images and an avatar image, and runs one zigzag animation
 * sequence. startStartAnimations posts a single AnimOgleStartRunnable with no delay.
 * getZigzagAnimSet returns six alternating 500 ms translations. playAnimation shows the target
 * view and starts a set on it with an AnimOgleStartAnimationListener.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.R;

public class AnimOgleStart extends RelativeLayout {

	private Context context;
	/**
	 * start1 and avatar are package-private for use by other classes in this package; start2 and
	 * start3 are private and only assigned here.
	 */
	ImageView start1;
	private ImageView start2;
	private ImageView start3;
	ImageView avatar;

	public AnimOgleStart(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public AnimOgleStart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	public AnimOgleStart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	/**
	 * View.inflate with this as parent returns this, so root.findViewById and this.findViewById
	 * search the same tree.
	 */
	protected void initViews() {
		View root = View.inflate(context, R.layout.anim_start_view, this);
		start1 = (ImageView) this.findViewById(R.id.iv_start1);
		start2 = (ImageView) this.findViewById(R.id.iv_start2);
		start3 = (ImageView) this.findViewById(R.id.iv_start3);
		avatar = (ImageView) root.findViewById(R.id.tweet_left_avater);
	}

	/**
	 * Posting with a 0 ms delay still defers the runnable to a later turn of the calling thread's
	 * Looper.
	 */
	public void startStartAnimations() {
		new Handler().postDelayed(new AnimOgleStartRunnable(this), 0);
	}

	/**
	 * Unlike the heart and flower sets, X runs from 0 to -0.2 of the parent width. Y alternates
	 * between 0 to -0.3 and 0 to +0.3 of the parent height. There are six 500 ms steps at offsets
	 * 0 through 2500 ms, 3000 ms in total. Example: a 500 px wide parent gives a 100 px leftward
	 * move in each step.
	 */
	final AnimationSet getZigzagAnimSet() {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				-0.2f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				-0.3f);
		animation.setDuration(500);
		animationSet.addAnimation(animation);
		TranslateAnimation animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				-0.2f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.3f);
		animation2.setDuration(500);
		animation2.setStartOffset(500);
		animationSet.addAnimation(animation2);
		TranslateAnimation animation3 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				-0.2f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				-0.3f);
		animation3.setDuration(500);
		animation3.setStartOffset(1000);
		animationSet.addAnimation(animation3);
		TranslateAnimation animation4 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				-0.2f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.3f);
		animation4.setDuration(500);
		animation4.setStartOffset(1500);
		animationSet.addAnimation(animation4);
		TranslateAnimation animation5 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				-0.2f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				-0.3f);
		animation5.setDuration(500);
		animation5.setStartOffset(2000);
		animationSet.addAnimation(animation5);
		TranslateAnimation animation6 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				-0.2f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.3f);
		animation6.setDuration(500);
		animation6.setStartOffset(2500);
		animationSet.addAnimation(animation6);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * The view is set visible before the animation starts, and the listener receives both the view
	 * and the set.
	 */
	final void playAnimation(View start, AnimationSet animationSet) {
		start.setVisibility(View.VISIBLE);
		animationSet.setAnimationListener(new AnimOgleStartAnimationListener(this, start, animationSet));
		start.startAnimation(animationSet);
	}
}
