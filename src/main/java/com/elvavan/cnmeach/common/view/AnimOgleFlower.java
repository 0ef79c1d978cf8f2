/*
 * Inflates anim_flower_view and drives the same timed entry as the heart view, using its own
 * runnables and listener. startFlowerAnimations posts three runnables that receive this view, at
 * 0, 125 and 250 ms. getZigzagAnimSet returns a 3-second set of six alternating translations.
 * playAnimation makes a view visible and starts a set on it with an
 * AnimOgleFlowerAnimationListener. The image fields keep the heart names and ids of the shared
 * layout ids.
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

public class AnimOgleFlower extends RelativeLayout {

	private Context context;
	/**
	 * Package-private so classes in this package can pass them to playAnimation; null if the
	 * layout lacks the ids.
	 */
	ImageView heart1;
	ImageView heart2;
	ImageView heart3;

	public AnimOgleFlower(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public AnimOgleFlower(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	
	public AnimOgleFlower(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * View.inflate attaches the layout to this view, so findViewById searches the inflated
	 * children.
	 */
	protected void initViews() {
		View.inflate(context, R.layout.anim_flower_view, this);
		heart1 = (ImageView) findViewById(R.id.iv_heart1);
		heart2 = (ImageView) findViewById(R.id.iv_heart2);
		heart3 = (ImageView) findViewById(R.id.iv_heart3);
	}

	/**
	 * Uses the calling thread's Looper through new Handler(), so call it from a Looper thread such
	 * as the UI thread.
	 */
	public void startFlowerAnimations() {
		new Handler().postDelayed(new AnimOgleFlowerFirstRunnable(this), 0);
		new Handler().postDelayed(new AnimOgleFlowerSecondRunnable(this), 125);
		new Handler().postDelayed(new AnimOgleFlowerThirdRunnable(this), 250);
	}

	/**
	 * Steps of 500 ms start every 500 ms from 0 to 2500, for 3000 ms in total. X always runs from
	 * 0.2 to 0 of the parent width. Y runs from 0 to -0.5, then 0 to +0.5 of the parent height,
	 * and so on. Example: in a 400 px tall parent, each step's Y end is 200 px up or down.
	 */
	final AnimationSet getZigzagAnimSet() {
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
		// Because the set was built with shareInterpolator true, this linear interpolator replaces
		// each child's own.
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Shows the view before starting, and hands the listener both the view and the set so it can
	 * act on them when the animation events arrive.
	 */
	final void playAnimation(View heart, AnimationSet animationSet) {
		heart.setVisibility(View.VISIBLE);
		animationSet.setAnimationListener(new AnimOgleFlowerAnimationListener(this, heart,
				animationSet));
		heart.startAnimation(animationSet);
	}
}
