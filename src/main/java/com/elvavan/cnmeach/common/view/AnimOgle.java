/*
 * Inflates anim_heart_view into this layout and keeps its three heart images. startHeartAnimations
 * posts three runnables, each given this view, 125 ms apart. getZigzagAnimSet builds a 3-second
 * zigzag AnimationSet. playAnimation shows a view and runs a set on it with an
 * AnimOgleAnimationListener attached. The heart fields and the two final methods are
 * package-private, so other classes in this package can reach them.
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

public class AnimOgle extends RelativeLayout {

	private Context context;
	/**
	 * Bound once in initViews; they stay null if the layout lacks these ids.
	 */
	ImageView heart1;
	ImageView heart2;
	ImageView heart3;

	public AnimOgle(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public AnimOgle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public AnimOgle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	protected void initViews() {
		View.inflate(context, R.layout.anim_heart_view, this);
		heart1 = (ImageView) this.findViewById(R.id.iv_heart1);
		heart2 = (ImageView) this.findViewById(R.id.iv_heart2);
		heart3 = (ImageView) this.findViewById(R.id.iv_heart3);

	}

	public void startHeartAnimations() {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, normally the main thread.
		new Handler().postDelayed(new AnimOgleFirstRunnable(this), 0);
		new Handler().postDelayed(new AnimOgleSecondRunnable(this), 125);
		new Handler().postDelayed(new AnimOgleThirdRunnable(this), 250);
	}

	/**
	 * Six 500 ms TranslateAnimations, started at offsets 0, 500, 1000, 1500, 2000 and 2500 ms, so
	 * the set spans 3000 ms. Each moves X from 0.2 of the parent width back to 0. Each moves Y
	 * from 0 to -0.5 or +0.5 of the parent height, in alternation. Example: in a 300 px wide
	 * parent, X starts 60 px right of the view's laid-out place.
	 */
	final AnimationSet getZigzagAnimSet() {
		// true makes the set's interpolator apply to every child, so the LinearInterpolator set at
		// the end governs all six steps.
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.2f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				-0.5f);
		animation.setDuration(500);
		animationSet.addAnimation(animation);
		TranslateAnimation animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.2f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.5f);
		animation2.setDuration(500);
		animation2.setStartOffset(500);
		animationSet.addAnimation(animation2);
		TranslateAnimation animation3 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.2f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				-0.5f);
		animation3.setDuration(500);
		animation3.setStartOffset(1000);
		animationSet.addAnimation(animation3);
		TranslateAnimation animation4 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.2f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.5f);
		animation4.setDuration(500);
		animation4.setStartOffset(1500);
		animationSet.addAnimation(animation4);
		TranslateAnimation animation5 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.2f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				-0.5f);
		animation5.setDuration(500);
		animation5.setStartOffset(2000);
		animationSet.addAnimation(animation5);
		TranslateAnimation animation6 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.2f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,
				0.5f);
		animation6.setDuration(500);
		animation6.setStartOffset(2500);
		animationSet.addAnimation(animation6);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}
	

	final void playAnimation(View heart, AnimationSet animationSet) {
		// The view is made visible first so the animation is seen even if the view was hidden.
		heart.setVisibility(View.VISIBLE);
		animationSet.setAnimationListener(new AnimOgleAnimationListener(this, heart, animationSet));
		heart.startAnimation(animationSet);
	}
}
