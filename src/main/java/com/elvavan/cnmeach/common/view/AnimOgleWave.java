/*
 * Inflates anim_wave_view, keeps a wave image and an avatar image, and slides the wave leftward
 * once. startWaveAnimations posts an AnimOgleWaveRunnable on the calling thread's Looper.
 * playAnimation shows the view and starts a set with an AnimOgleWaveAnimationListener.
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

public class AnimOgleWave extends RelativeLayout {

	private Context context;
	/**
	 * Package-private for other classes in this package; null if the layout lacks these ids.
	 */
	ImageView wave1;
	ImageView avatar;
	public AnimOgleWave(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public AnimOgleWave(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	public AnimOgleWave(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	protected void initViews() {
		View root = View.inflate(context, R.layout.anim_wave_view, this);
		wave1 = (ImageView) this.findViewById(R.id.iv_wave1);
		avatar = (ImageView) root.findViewById(R.id.tweet_left_avater);
	}

	public void startWaveAnimations() {
		new Handler().postDelayed(new AnimOgleWaveRunnable(this), 0);
	}

	/**
	 * One 2000 ms linear move in X from 0 to -1.0 of the parent width, with no vertical motion.
	 * Example: in a 360 px wide parent, the view ends 360 px left of its place.
	 */
	final AnimationSet getSlideLeftAnimSet() {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(2000);
		animationSet.addAnimation(animation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}
	
	final void playAnimation(View wave, AnimationSet animationSet) {
		wave.setVisibility(View.VISIBLE);
		animationSet.setAnimationListener(new AnimOgleWaveAnimationListener(this, wave, animationSet));
		wave.startAnimation(animationSet);
	}
}
